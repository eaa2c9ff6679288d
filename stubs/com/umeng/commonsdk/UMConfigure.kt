// Stand-in for the Umeng common SDK's com.umeng.commonsdk.UMConfigure: no analytics service here; it only keeps
// the channel it was given.
package com.umeng.commonsdk

import android.content.Context

object UMConfigure {
    const val DEVICE_TYPE_PHONE = 1

    @JvmStatic
    var channel: String? = null
        private set

    @JvmStatic
    fun preInit(context: Context, appkey: String?, channel: String?) {
        this.channel = channel
    }

    @JvmStatic
    fun init(context: Context, appkey: String?, channel: String?, deviceType: Int, pushSecret: String?) {
        this.channel = channel
    }

    @JvmStatic
    fun setProcessEvent(enable: Boolean) {}
}
