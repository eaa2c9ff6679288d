/*
 * Reads this package's version name from the package manager, or an empty string when none is set.
 */
package app.location.city

import com.dalvador.app.TimerApplication

object AppUtils {
    fun getVersionName(): String {
        val context = TimerApplication.CONTEXT
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }
}
