package com.dorlatix.mviehxas.citymanage

import android.os.Handler
import ui.refresh.core.core.core.InputDialog

class EHXBSJSJGKAClosure16x1(
        private val fragment: WeatherHomeFragment,
        private val refreshLayout: InputDialog
) : () -> Unit {
    override fun invoke() {
        fragment.refreshData()
        val handle = Handler()
        handle.postDelayed({
            refreshLayout.stopRefreshing()
        }, 2000)
    }
}
