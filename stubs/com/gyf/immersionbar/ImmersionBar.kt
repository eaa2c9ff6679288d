// Stand-in for ImmersionBar (com.gyf.immersionbar): collects the status/navigation bar settings and applies them
// to the activity's window on init().
package com.gyf.immersionbar

import android.app.Activity
import android.view.View

/**
 * Only the navigation bar colour and the status bar font flag are applied on init(), whereas
 * ImmersionBar also sets further bar and window options.
 */
class ImmersionBar private constructor(private val activity: Activity) {
    private var darkFont = false
    private var navigationBarColorRes = 0

    fun statusBarDarkFont(isDarkFont: Boolean) = apply { darkFont = isDarkFont }

    fun navigationBarColor(navigationBarColor: Int) = apply { navigationBarColorRes = navigationBarColor }

    fun init() {
        val window = activity.window
        if (navigationBarColorRes != 0) window.navigationBarColor = activity.getColor(navigationBarColorRes)
        val decor = window.decorView
        decor.systemUiVisibility = if (darkFont) decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity) = ImmersionBar(activity)
    }
}
