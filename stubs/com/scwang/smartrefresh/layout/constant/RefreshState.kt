// Stand-in for SmartRefreshLayout 1.x com.scwang.smartrefresh.layout.constant.RefreshState (the states used here).
package com.scwang.smartrefresh.layout.constant

enum class RefreshState { None, Refreshing }
