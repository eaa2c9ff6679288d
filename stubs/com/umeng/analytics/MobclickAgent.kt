// Stand-in for Umeng analytics' com.umeng.analytics.MobclickAgent: events are only written to the log.
package com.umeng.analytics

import android.content.Context
import android.util.Log

object MobclickAgent {
    enum class PageMode { AUTO }

    @JvmStatic
    fun setPageCollectionMode(mode: PageMode) {}

    @JvmStatic
    fun onEvent(context: Context, eventId: String) {
        Log.d("MobclickAgent", "event $eventId")
    }
}
