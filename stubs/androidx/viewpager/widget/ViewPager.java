// Stand-in for androidx.viewpager.widget.ViewPager: keeps the adapter's current page and its neighbours
// (offscreen page limit) instantiated as children and shows only the current one; no swipe, pages change through
// setCurrentItem (and TabLayout).
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.Iterator;

public class ViewPager extends FrameLayout {
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override public void onPageSelected(int position) {}
    }

    private static final class Item {
        Object object;
        int position;
    }

    private PagerAdapter adapter;
    private int current;
    private Object primary;
    /**
     * This is fixed at one and has no setOffscreenPageLimit to change it.
     */
    private final int offscreenLimit = 1;
    private final ArrayList<Item> items = new ArrayList<>();
    private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();

    public ViewPager(Context context, AttributeSet attrs) { super(context, attrs); }

    public PagerAdapter getAdapter() { return adapter; }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            for (Item item : items) adapter.destroyItem(this, item.position, item.object);
            items.clear();
            primary = null;
        }
        // No observer is registered on the adapter, which ViewPager does to repopulate after
        // notifyDataSetChanged; here only setAdapter and setCurrentItem repopulate.
        adapter = newAdapter;
        current = 0;
        if (adapter != null) populate();
    }

    public int getCurrentItem() { return current; }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) return;
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != current;
        current = item;
        populate();
        if (changed) for (OnPageChangeListener l : new ArrayList<>(listeners)) l.onPageSelected(item);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) { listeners.add(listener); }

    /**
     * No startUpdate or finishUpdate calls bracket these adapter calls, as they do in ViewPager.
     */
    private void populate() {
        int count = adapter.getCount();
        int first = Math.max(0, current - offscreenLimit), last = Math.min(count - 1, current + offscreenLimit);
        for (Iterator<Item> it = items.iterator(); it.hasNext(); ) {
            Item item = it.next();
            if (item.position < first || item.position > last) {
                it.remove();
                adapter.destroyItem(this, item.position, item.object);
            }
        }
        primary = null;
        for (int pos = first; pos <= last; pos++) {
            Item item = find(pos);
            if (item == null) {
                item = new Item();
                item.position = pos;
                item.object = adapter.instantiateItem(this, pos);
                items.add(item);
            }
            if (pos == current) primary = item.object;
        }
        if (primary != null) adapter.setPrimaryItem(this, current, primary);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(primary != null && adapter.isViewFromObject(child, primary) ? VISIBLE : GONE);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setVisibility(primary != null && adapter.isViewFromObject(child, primary) ? VISIBLE : GONE);
    }

    private Item find(int position) {
        for (Item item : items) if (item.position == position) return item;
        return null;
    }
}
