// Stand-in for androidx.fragment.app.FragmentStatePagerAdapter: as FragmentPagerAdapter (pages that leave the
// offscreen range are removed; their fragments are created again by getItem when they come back).
package androidx.fragment.app;

public abstract class FragmentStatePagerAdapter extends FragmentPagerAdapter {
    public FragmentStatePagerAdapter(FragmentManager fm, int behavior) { super(fm, behavior); }
}
