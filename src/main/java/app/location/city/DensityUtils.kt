/*
 * Converts dp to pixels, rounding half up: 10dp at density 2.75 gives 28.
 */
package app.location.city

import com.dalvador.app.TimerApplication

object DensityUtils {
    fun dp2px(dp: Float): Int = (dp * TimerApplication.CONTEXT.resources.displayMetrics.density + 0.5f).toInt()
}
