// Stand-in for the ad/plugin SDK's com.pluginconfig.setup.options.AppPluginConfig (its default options).
package com.pluginconfig.setup.options

class AppPluginConfig
