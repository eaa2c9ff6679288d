/*
 * Pull-to-refresh handler that redraws the weather state and closes the refresh indicator after a
 * fixed two-second delay.
 */
package com.dorlatix.mviehxas.citymanage

import android.os.Handler
import com.scwang.smartrefresh.layout.api.RefreshLayout

class RefreshWeatherAction(
        private val fragment: WeatherHomeFragment,
        private val refreshLayout: RefreshLayout
) : () -> Unit {
    override fun invoke() {
        fragment.showWeatherState(false)
        Handler().postDelayed({
            refreshLayout.finishRefresh()
        }, 2000)
    }
}
