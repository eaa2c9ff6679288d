/*
 * Lays items out as a two-column vertical grid, not reversed, that never scrolls vertically by
 * itself.
 */
package com.calvatia.ui

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager

/**
 * 垂直滚动关闭的网格布局管理器。
 */
class NoScrollGridLayoutManager(activity: FragmentActivity)
    : GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false) {
    override fun canScrollVertically(): Boolean = false
}
