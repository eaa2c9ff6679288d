// Stand-in for androidx.fragment.app.FragmentManager: keeps the added fragments of an activity (or of a parent
// fragment), attaches their views into the container view id and keeps them in the host's lifecycle state.
// Transactions run when committed (after the one running, if a callback commits from inside another one).
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity activity;
    private final Fragment parent;
    private final ArrayList<Fragment> added = new ArrayList<>();
    private final ArrayDeque<Runnable> pending = new ArrayDeque<>();
    private boolean executing;
    int state = Fragment.INITIALIZING;

    FragmentManager(FragmentActivity activity, Fragment parent) {
        this.activity = activity;
        this.parent = parent;
    }

    public FragmentTransaction beginTransaction() { return new FragmentTransaction(this); }

    public Fragment findFragmentById(int id) {
        for (int i = added.size() - 1; i >= 0; i--) if (added.get(i).containerId == id) return added.get(i);
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment f : added) if (f.tag != null && f.tag.equals(tag)) return f;
        return null;
    }

    public List<Fragment> getFragments() { return new ArrayList<>(added); }

    ViewGroup findContainer(int id) {
        if (id == 0) return null;
        View root = parent != null ? parent.getView() : activity.getWindow().getDecorView();
        View container = root == null ? null : root.findViewById(id);
        if (container == null) throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(id) + " for fragment");
        return (ViewGroup) container;
    }

    void add(Fragment f, int containerId) {
        f.host = activity != null ? activity : parent.requireActivity();
        f.parent = parent;
        f.manager = this;
        f.containerId = containerId;
        added.add(f);
        f.moveToAllowed();
    }

    void remove(Fragment f) {
        if (!added.remove(f)) return;
        f.moveTo(Fragment.INITIALIZING);
        f.manager = null;
        f.host = null;
        f.parent = null;
    }

    void dispatch(int newState) {
        state = newState;
        execute(() -> {
            for (Fragment f : new ArrayList<>(added)) if (f.manager == this) f.moveToAllowed();
        });
    }

    /**
     * Runs the work at once, or queued behind the running batch when called from inside it,
     * whereas AndroidX runs a committed transaction later on the main thread unless commitNow is
     * used.
     */
    void execute(Runnable ops) {
        pending.add(ops);
        if (executing) return;
        executing = true;
        try {
            while (!pending.isEmpty()) pending.poll().run();
        } finally {
            executing = false;
        }
    }
}
