package com.dorlatix.mviehxas.citymanage

/** 选择趋势图标 */
class EHXBSJSJGKAClosure11x1(private val fragment: WeatherHomeFragment) : () -> Unit {

    override fun invoke() {
        fragment.selectTrendTab()
    }
}
