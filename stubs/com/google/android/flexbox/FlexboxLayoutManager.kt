// Stand-in for flexbox's com.google.android.flexbox.FlexboxLayoutManager: items in rows, wrapping at the width.
package com.google.android.flexbox

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

open class FlexboxLayoutManager(context: Context) : RecyclerView.LayoutManager() {
    override fun flowSpan(): Int = 0
}
