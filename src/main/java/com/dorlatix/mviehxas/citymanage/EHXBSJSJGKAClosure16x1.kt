package com.dorlatix.mviehxas.citymanage

import android.os.Handler
import com.scwang.smartrefresh.layout.api.RefreshLayout as InputDialog

class EHXBSJSJGKAClosure16x1(
        private val fragment: WeatherHomeFragment,
        private val refreshLayout: InputDialog
) : () -> Unit {
    override fun invoke() {
        fragment.showWeatherState(false)
        val handle = Handler()
        handle.postDelayed({
            refreshLayout.finishRefresh()
        }, 2000)
    }
}
