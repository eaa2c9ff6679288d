/*
 * Starts a view intent for apkUrl and leaves the download to whatever app handles the link; if no
 * app can handle it, startActivity throws.
 */
package app.update.listener

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * 新版本信息及"立即更新"的处理：用浏览器下载安装包
 */
class UpdateListener(
    val activity: Activity,
    val versionNum: String,
    val detail: String,
    val apkUrl: String,
    val isForceUpdate: Boolean
) {
    fun onUpdate() {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)))
    }
}
