/*
 * Records an analytics event, closes the shared drawer when one is set, then opens the address
 * picker with argument 1.
 */
package com.dorlatix.mviehxas.citymanage

import com.weather.ui.citymanage.address.SelectAddressActivity
import com.umeng.analytics.MobclickAgent

class DrawerNavigateAction(private val fragment: CityManageFragment) : () -> Unit {

    override fun invoke() {
        MobclickAgent.onEvent(fragment.requireContext(), "wxtq_tjcs")
        CityManageFragment.drawerLayout?.closeDrawers()
        SelectAddressActivity.start(fragment.requireContext(), 1)
    }
}
