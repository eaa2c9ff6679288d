/*
 * Reads the address stored under key in SpUtils and opens it, with the given title, in
 * WebPageLauncher's dialog.
 */
package common.web.ui.popup

import android.app.Activity
import app.location.city.SpUtils
import shared.web.util.browser.WebPageLauncher

/**
 * 打开保存在 SpUtils 中 key 对应地址的协议页面
 */
object PopupWebView {
    fun show(activity: Activity, key: String, title: String) {
        WebPageLauncher.open(activity, SpUtils.getString(key), title)
    }
}
