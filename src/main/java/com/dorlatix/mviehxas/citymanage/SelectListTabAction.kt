/*
 * Forwards a tap to the fragment's selectListTab.
 */
package com.dorlatix.mviehxas.citymanage

/** 选择列表图标 */
class SelectListTabAction(private val fragment: WeatherHomeFragment) : () -> Unit {

    override fun invoke() {
        fragment.selectListTab()
    }
}
