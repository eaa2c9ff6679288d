// Stand-in for Umeng analytics' com.umeng.analytics.AnalyticsConfig.getChannel: the channel given to UMConfigure.
package com.umeng.analytics

import android.content.Context
import com.umeng.commonsdk.UMConfigure

object AnalyticsConfig {
    @JvmStatic
    fun getChannel(context: Context): String? = UMConfigure.channel
}
