/*
 * Resolves a colour resource through the application context held in TimerApplication.CONTEXT.
 */
package common.util.helper

import com.dalvador.app.TimerApplication

object ColorHelper {
    fun getColor(res: Int) = TimerApplication.CONTEXT.getColor(res)
}
