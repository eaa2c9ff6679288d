package com.widget.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

// Horizontal scroll view of the 24-hour curve: tells the curve how far it is scrolled.
class IndexHorizontalScrollView(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs) {
    private var today24HourView: Today24HourView? = null

    fun setToday24HourView(view: Today24HourView) {
        today24HourView = view
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        today24HourView?.scrollOffset = l
    }
}
