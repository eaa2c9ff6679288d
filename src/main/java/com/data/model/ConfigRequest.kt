package com.data.model

/** Asks the server for the setting [configKey] of an app and channel. */
class ConfigRequest {
    var appSource: String? = null
    var channelName: String? = null
    var configKey: String? = null
}

/** A setting: [configValue] is JSON text, [status] 1 means active. */
data class ConfigData(val configValue: String? = null, val status: Int = 0)

/** The latest version, held as JSON in the "version_message_info" setting. */
data class VersionInfo(
    val versionId: String? = null,
    val versionBody: String? = null,
    val downloadUrl: String? = null,
    val mustUpdate: Boolean? = null
)
