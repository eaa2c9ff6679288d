// Stand-in for androidx.recyclerview.widget.RecyclerView: a ViewGroup that holds one child per adapter item
// (created with onCreateViewHolder, bound with onBindViewHolder), rebuilt on every notify*; its LayoutManager places
// the children in rows (list, grid or wrapping flow). No recycling, no scrolling of its own.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;

    private Adapter adapter;
    private LayoutManager layoutManager;
    private ItemAnimator itemAnimator;
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private int[] places = new int[0];
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() { rebuild(); }
    };

    public RecyclerView(Context context, AttributeSet attrs) { super(context, attrs); }

    public Adapter getAdapter() { return adapter; }

    public void setAdapter(Adapter newAdapter) {
        // The old adapter gets no onDetachedFromRecyclerView call, which RecyclerView makes.
        if (adapter != null) adapter.unregisterAdapterDataObserver(observer);
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
            adapter.onAttachedToRecyclerView(this);
        }
        rebuild();
    }

    public LayoutManager getLayoutManager() { return layoutManager; }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        requestLayout();
    }

    /**
     * This is null until set and never runs; RecyclerView starts with a DefaultItemAnimator and
     * animates changes through it.
     */
    public ItemAnimator getItemAnimator() { return itemAnimator; }

    public void setItemAnimator(ItemAnimator animator) { itemAnimator = animator; }

    @SuppressWarnings("unchecked")
    void rebuild() {
        // This runs inside the notify call, so every item is created and bound at once;
        // RecyclerView only requests a layout and binds the items it shows during that layout.
        removeAllViews();
        holders.clear();
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
            holder.itemViewType = adapter.getItemViewType(i);
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
            holders.add(holder);
            addView(holder.itemView);
        }
    }

    /** Places children in rows: span 1 = a list, n = a grid of n columns, 0 = a flow wrapping at the width. */
    private int[] arrange(int widthSpec, int heightSpec) {
        boolean horizontal = layoutManager != null && layoutManager.canScrollHorizontally();
        int span = layoutManager == null ? 1 : layoutManager.flowSpan();
        int mode = MeasureSpec.getMode(widthSpec);
        int avail = MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight();
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        places = new int[getChildCount() * 2];
        int x = 0, y = 0, lineHeight = 0, maxWidth = 0, n = 0, used = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int hMargins = lp.leftMargin + lp.rightMargin, vMargins = lp.topMargin + lp.bottomMargin;
            boolean cells = !horizontal && span > 0 && mode != MeasureSpec.UNSPECIFIED;
            // A span size above the span count is cut down to it here, where GridLayoutManager
            // throws IllegalArgumentException.
            int size = span > 0 ? Math.min(span, layoutManager.spanSizeOf(i)) : 1;
            int cellSpec = horizontal || mode == MeasureSpec.UNSPECIFIED ? unspecified
                    : MeasureSpec.makeMeasureSpec(span > 0 ? avail * size / span : avail, span > 0 ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            int childHeightSpec = horizontal
                    ? getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom() + vMargins, lp.height)
                    : getChildMeasureSpec(unspecified, vMargins, lp.height);
            child.measure(getChildMeasureSpec(cellSpec, hMargins, lp.width), childHeightSpec);
            int w = child.getMeasuredWidth() + hMargins, h = child.getMeasuredHeight() + vMargins;
            // A horizontal layout never wraps, so a horizontal GridLayoutManager puts every item
            // in one row rather than in spanCount rows as the library does.
            boolean newLine = !horizontal && n > 0 && (span > 0 ? used + size > span : x + w > avail);
            if (newLine) {
                y += lineHeight;
                x = 0;
                lineHeight = 0;
                used = 0;
            }
            places[i * 2] = x + lp.leftMargin;
            places[i * 2 + 1] = y + lp.topMargin;
            x += cells ? avail * size / span : w;
            used += size;
            lineHeight = Math.max(lineHeight, h);
            maxWidth = Math.max(maxWidth, x);
            n++;
        }
        return new int[]{maxWidth, y + lineHeight};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] content = arrange(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(
                resolveSize(content[0] + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(content[1] + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount() && i * 2 + 1 < places.length; i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + places[i * 2], top = getPaddingTop() + places[i * 2 + 1];
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) { return new LayoutParams(getContext(), attrs); }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) { return p instanceof LayoutParams; }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) { super(c, attrs); }

        public LayoutParams(int width, int height) { super(width, height); }

        public LayoutParams(MarginLayoutParams source) { super(source); }

        public LayoutParams(ViewGroup.LayoutParams source) { super(source); }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int itemViewType;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getAdapterPosition() { return position; }

        public final int getItemViewType() { return itemViewType; }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {}
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final ArrayList<AdapterDataObserver> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) { return 0; }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {}

        public void registerAdapterDataObserver(AdapterDataObserver observer) { observers.add(observer); }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) { observers.remove(observer); }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onChanged();
        }
    }

    public abstract static class LayoutManager {
        public boolean canScrollHorizontally() { return false; }

        /**
         * The library's base LayoutManager gives false here; this one gives true whenever
         * horizontal scrolling is off.
         */
        public boolean canScrollVertically() { return !canScrollHorizontally(); }

        /** Stand-in only: columns per row (1 = list, n = grid) or 0 for a flow that wraps at the width. */
        public int flowSpan() { return 1; }

        /** Stand-in only: the columns the item at [position] takes. */
        public int spanSizeOf(int position) { return 1; }
    }

    public abstract static class ItemAnimator {}
}
