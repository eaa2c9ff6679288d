// Stand-in for androidx.fragment.app.FragmentPagerAdapter: each page is a fragment (getItem) added through the
// FragmentManager into the ViewPager; the current one gets setUserVisibleHint(true), the others false (or, with
// BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the current one is resumed, the others stay started).
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    public static final int BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT = 1;

    private final FragmentManager manager;
    private final int behavior;
    private Fragment primary;

    public FragmentPagerAdapter(FragmentManager fm, int behavior) {
        manager = fm;
        this.behavior = behavior;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        FragmentTransaction transaction = manager.beginTransaction();
        if (fragment != primary) {
            if (behavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            else fragment.setUserVisibleHint(false);
        }
        transaction.add(container.getId(), fragment, "android:switcher:" + container.getId() + ":" + position).commitNow();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object == primary) primary = null;
        // The fragment is removed, so getItem builds a new one when the page comes back; the
        // library's FragmentPagerAdapter only detaches it and finds it again by its tag.
        manager.beginTransaction().remove((Fragment) object).commitNow();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (object == primary) return;
        FragmentTransaction transaction = manager.beginTransaction();
        if (primary != null) {
            if (behavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) transaction.setMaxLifecycle(primary, Lifecycle.State.STARTED);
            else primary.setUserVisibleHint(false);
        }
        primary = (Fragment) object;
        if (behavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) transaction.setMaxLifecycle(primary, Lifecycle.State.RESUMED);
        else primary.setUserVisibleHint(true);
        transaction.commitNow();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) { return ((Fragment) object).getView() == view; }
}
