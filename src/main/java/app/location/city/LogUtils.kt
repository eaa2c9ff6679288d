/*
 * Writes debug log lines, all under one fixed tag.
 */
package app.location.city

import android.util.Log

object LogUtils {
    fun log(msg: String) {
        Log.d("WindTrace", msg)
    }
}
