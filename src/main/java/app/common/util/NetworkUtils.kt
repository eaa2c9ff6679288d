/*
 * Reports whether the active network is connected; with no active network it returns false.
 */
package app.common.util

import android.content.Context
import android.net.ConnectivityManager
import com.dalvador.app.TimerApplication

object NetworkUtils {
    fun isConnected(): Boolean {
        val cm = TimerApplication.CONTEXT.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetworkInfo?.isConnected == true
    }
}
