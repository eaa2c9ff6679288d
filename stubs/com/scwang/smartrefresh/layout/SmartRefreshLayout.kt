// Stand-in for SmartRefreshLayout 1.x com.scwang.smartrefresh.layout.SmartRefreshLayout: a FrameLayout around the
// content; a downward drag of 100dp while the content is at its top (or autoRefresh()) calls onRefresh until
// finishRefresh. No header is drawn; no pull-up (load more) gesture.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * autoRefresh() and a long enough release call onRefresh at once, with no header animation or
 * content offset during the drag, whereas SmartRefreshLayout animates the header before notifying
 * the listener.
 */
open class SmartRefreshLayout(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs), RefreshLayout {

    private var refreshState = RefreshState.None
    override val state get() = refreshState
    private var refreshListener: OnRefreshListener? = null
    private var downY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val pullDistance = 100 * resources.displayMetrics.density

    override fun setOnRefreshLoadMoreListener(listener: OnRefreshLoadMoreListener?) = apply {
        refreshListener = listener
    }

    override fun autoRefresh(): Boolean {
        if (refreshState != RefreshState.None) return false
        refreshState = RefreshState.Refreshing
        refreshListener?.onRefresh(this)
        return true
    }

    override fun finishRefresh() = apply { if (refreshState == RefreshState.Refreshing) refreshState = RefreshState.None }

    private fun contentAtTop() = (0 until childCount).none { getChildAt(it).canScrollVertically(-1) }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            MotionEvent.ACTION_MOVE -> return state == RefreshState.None && ev.y - downY > touchSlop && contentAtTop()
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            MotionEvent.ACTION_UP -> if (ev.y - downY >= pullDistance) autoRefresh()
        }
        return true
    }
}
