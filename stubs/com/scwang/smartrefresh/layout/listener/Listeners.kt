// Stand-in for SmartRefreshLayout 1.x com.scwang.smartrefresh.layout.listener (refresh / load-more listeners).
package com.scwang.smartrefresh.layout.listener

import com.scwang.smartrefresh.layout.api.RefreshLayout

fun interface OnRefreshListener {
    fun onRefresh(refreshLayout: RefreshLayout)
}

fun interface OnLoadMoreListener {
    fun onLoadMore(refreshLayout: RefreshLayout)
}

interface OnRefreshLoadMoreListener : OnRefreshListener, OnLoadMoreListener
