// Stand-in for the ad SDK's com.startup.init.AppInitializer: nothing to start here.
package com.startup.init

import android.content.Context

object AppInitializer {
    @JvmStatic
    fun init(context: Context) {}
}
