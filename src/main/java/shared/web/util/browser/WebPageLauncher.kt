/*
 * Shows a page in an alert dialog. A new WebView with a plain WebViewClient loads the address, so
 * links open inside it. The close button dismisses the dialog.
 */
package shared.web.util.browser

import android.app.Activity
import android.app.AlertDialog
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * 在弹窗的 WebView 中打开网页
 */
object WebPageLauncher {
    fun open(activity: Activity, url: String, title: String) {
        val webView = WebView(activity)
        webView.webViewClient = WebViewClient()
        webView.loadUrl(url)
        AlertDialog.Builder(activity).setTitle(title).setView(webView).setPositiveButton("关闭", null).show()
    }
}
