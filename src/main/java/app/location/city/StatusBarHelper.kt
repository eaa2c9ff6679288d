package app.location.city

import android.app.Activity
import android.graphics.Color
import android.view.View

object StatusBarHelper {
    /** Pads a top bar by the status bar height. */
    fun applyTopPadding(activity: Activity, view: View) {
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        val height = if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
        view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
    }

    /** Draws the page under a transparent status bar, with dark or light status bar icons. */
    fun setTranslucent(activity: Activity, darkFont: Boolean = true) {
        activity.window.statusBarColor = Color.TRANSPARENT
        val flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        activity.window.decorView.systemUiVisibility =
            if (darkFont) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else flags
    }
}
