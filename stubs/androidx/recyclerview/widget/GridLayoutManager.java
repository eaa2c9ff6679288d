// Stand-in for androidx.recyclerview.widget.GridLayoutManager: items in rows of spanCount equal columns (an item
// takes as many columns as its SpanSizeLookup says).
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }

    private int spanCount;
    private SpanSizeLookup spanSizeLookup;

    public GridLayoutManager(Context context, int spanCount) { this(context, spanCount, VERTICAL, false); }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.spanCount = spanCount;
    }

    /**
     * This gives null until a lookup is set, unlike GridLayoutManager, whose default lookup gives
     * each item one column.
     */
    public SpanSizeLookup getSpanSizeLookup() { return spanSizeLookup; }

    public void setSpanSizeLookup(SpanSizeLookup lookup) { spanSizeLookup = lookup; }

    @Override
    public int flowSpan() { return spanCount; }

    @Override
    public int spanSizeOf(int position) { return spanSizeLookup == null ? 1 : spanSizeLookup.getSpanSize(position); }
}
