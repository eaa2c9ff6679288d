/*
 * Tints a view's background with one colour for every state through a single-colour
 * ColorStateList.
 */
package core.ui.util

import android.content.res.ColorStateList
import android.view.View

object TintHelper {
    /** 给控件背景着色 */
    fun setTint(view: View, color: Int) {
        view.backgroundTintList = ColorStateList.valueOf(color)
    }
}
