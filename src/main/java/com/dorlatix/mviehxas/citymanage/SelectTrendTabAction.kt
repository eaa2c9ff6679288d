/*
 * Forwards a tap to the fragment's selectTrendTab.
 */
package com.dorlatix.mviehxas.citymanage

/** 选择趋势图标 */
class SelectTrendTabAction(private val fragment: WeatherHomeFragment) : () -> Unit {

    override fun invoke() {
        fragment.selectTrendTab()
    }
}
