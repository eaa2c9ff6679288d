// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: items one per row, or in one line if HORIZONTAL.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private int orientation;

    public LinearLayoutManager(Context context) { this(context, VERTICAL, false); }

    /**
     * reverseLayout is ignored; LinearLayoutManager would lay the items out from the end.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) { this.orientation = orientation; }

    public int getOrientation() { return orientation; }

    public void setOrientation(int orientation) { this.orientation = orientation; }

    @Override
    public boolean canScrollHorizontally() { return orientation == HORIZONTAL; }
}
