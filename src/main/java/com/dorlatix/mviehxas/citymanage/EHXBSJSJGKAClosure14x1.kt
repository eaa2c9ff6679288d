package com.dorlatix.mviehxas.citymanage

/** 选择列表图标 */
class EHXBSJSJGKAClosure14x1(private val fragment: WeatherHomeFragment) : () -> Unit {

    override fun invoke() {
        fragment.selectListTab()
    }
}
