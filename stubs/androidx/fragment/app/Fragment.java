// Stand-in for androidx.fragment.app.Fragment: a piece of screen with its own view and lifecycle, moved through
// attach/create -> createView/viewCreated -> start -> resume (and back down) by its FragmentManager, in step with the
// host activity (or parent fragment); a LifecycleOwner and ViewModelStoreOwner; has its own child FragmentManager.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public class Fragment implements LifecycleOwner, ViewModelStoreOwner {
    static final int INITIALIZING = 0, CREATED = 1, VIEW_CREATED = 2, STARTED = 3, RESUMED = 4;

    int state = INITIALIZING;
    int maxState = RESUMED;
    FragmentActivity host;
    FragmentManager manager;
    Fragment parent;
    FragmentManager childManager;
    int containerId;
    String tag;
    boolean hidden;
    private View view;
    private LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private ViewModelStore viewModelStore = new ViewModelStore();

    public Fragment() {}

    public final FragmentActivity getActivity() { return host; }

    public final boolean isAdded() { return manager != null; }

    public final FragmentActivity requireActivity() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return host;
    }

    public Context getContext() { return host; }

    public final Context requireContext() { return requireActivity(); }

    public View getView() { return view; }

    public final View requireView() {
        if (view == null) throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        return view;
    }

    public final Fragment getParentFragment() { return parent; }

    public final FragmentManager getFragmentManager() { return manager; }

    public final FragmentManager getChildFragmentManager() {
        if (childManager == null) {
            childManager = new FragmentManager(null, this);
            childManager.state = state;
        }
        return childManager;
    }

    public final LayoutInflater getLayoutInflater() { return requireActivity().getLayoutInflater(); }

    /**
     * The hint is ignored in this stub, unlike the library, which stores it and returns it from
     * getUserVisibleHint.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {}

    public void startActivity(Intent intent) { requireActivity().startActivity(intent); }

    public void startActivityForResult(Intent intent, int requestCode) {
        requireActivity().startActivityFromFragment(this, intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return null; }

    public void onViewCreated(View view, Bundle savedInstanceState) {}

    public void onStart() {}

    public void onResume() {}

    public void onPause() {}

    public void onStop() {}

    public void onDestroyView() {}

    public void onDestroy() {}

    @Override
    public Lifecycle getLifecycle() { return lifecycle; }

    @Override
    public ViewModelStore getViewModelStore() { return viewModelStore; }

    /** Creates the view (a dialog fragment also puts it into its dialog). */
    View performCreateView(ViewGroup container) {
        return onCreateView(getLayoutInflater(), container, null);
    }

    void moveToAllowed() {
        if (manager != null) moveTo(Math.min(manager.state, maxState));
    }

    /**
     * Hiding only sets the view's visibility here; the library also calls onHiddenChanged, which
     * this stub does not declare.
     */
    void setHidden(boolean hide) {
        if (hidden == hide) return;
        hidden = hide;
        if (view != null) view.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /** Runs the lifecycle callbacks, one step at a time, until the fragment is in state [target]. */
    void moveTo(int target) {
        while (state < target) {
            switch (state) {
                case INITIALIZING:
                    // Creation here only sends ON_CREATE; the library's Fragment also calls
                    // onAttach and onCreate on the way up, callbacks this stub does not declare.
                    lifecycle = new LifecycleRegistry(this);
                    viewModelStore = new ViewModelStore();
                    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
                    break;
                case CREATED:
                    ViewGroup container = manager.findContainer(containerId);
                    view = performCreateView(container);
                    if (view != null) {
                        if (hidden) view.setVisibility(View.GONE);
                        if (container != null) container.addView(view);
                        onViewCreated(view, null);
                    }
                    break;
                case VIEW_CREATED:
                    onStart();
                    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
                    break;
                case STARTED:
                    onResume();
                    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                    break;
            }
            state++;
            if (childManager != null) childManager.dispatch(state);
        }
        while (state > target) {
            if (childManager != null) childManager.dispatch(state - 1);
            switch (state) {
                case RESUMED:
                    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                    onPause();
                    break;
                case STARTED:
                    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    onStop();
                    break;
                case VIEW_CREATED:
                    onDestroyView();
                    if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
                    view = null;
                    break;
                case CREATED:
                    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                    onDestroy();
                    viewModelStore.clear();
                    break;
            }
            state--;
        }
    }
}
