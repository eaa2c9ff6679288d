// Stand-in for the ad/plugin host SDK's com.plugin.host.core.sdk.api.AppPlugins: there are no plugins to load here.
package com.plugin.host.core.sdk.api

import com.pluginconfig.setup.options.AppPluginConfig

object AppPlugins {
    @JvmStatic
    fun install(config: AppPluginConfig) {}
}
