// Stand-in for androidx.fragment.app.FragmentTransaction: add/replace/remove/show/hide, run by commit().
package androidx.fragment.app;

import androidx.lifecycle.Lifecycle;
import java.util.ArrayList;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final ArrayList<Runnable> ops = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) { this.manager = manager; }

    public FragmentTransaction add(Fragment fragment, String tag) { return add(0, fragment, tag); }

    public FragmentTransaction add(int containerViewId, Fragment fragment) { return add(containerViewId, fragment, null); }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        ops.add(() -> {
            fragment.tag = tag;
            manager.add(fragment, containerViewId);
        });
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        ops.add(() -> {
            for (Fragment old : manager.getFragments()) if (old.containerId == containerViewId) manager.remove(old);
            manager.add(fragment, containerViewId);
        });
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        ops.add(() -> manager.remove(fragment));
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        ops.add(() -> fragment.setHidden(false));
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        ops.add(() -> fragment.setHidden(true));
        return this;
    }

    public FragmentTransaction setMaxLifecycle(Fragment fragment, Lifecycle.State state) {
        ops.add(() -> {
            // DESTROYED becomes CREATED here; AndroidX throws for it.
            fragment.maxState = state == Lifecycle.State.RESUMED ? Fragment.RESUMED
                    : state == Lifecycle.State.STARTED ? Fragment.STARTED : Fragment.CREATED;
            fragment.moveToAllowed();
        });
        return this;
    }

    /**
     * Runs the operations at once; AndroidX commit only schedules them for the main thread.
     */
    public int commit() {
        manager.execute(() -> { for (Runnable op : ops) op.run(); });
        // AndroidX returns a negative number here when addToBackStack was not called, not 0.
        return 0;
    }

    public int commitAllowingStateLoss() { return commit(); }

    public void commitNow() { commit(); }
}
