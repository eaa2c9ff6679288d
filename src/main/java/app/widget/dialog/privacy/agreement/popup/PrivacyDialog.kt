/*
 * Asks the user to agree to the terms and reports the answer through the listener; the dialog is
 * built and shown in one call.
 */
package app.widget.dialog.privacy.agreement.popup

import android.app.Activity
import android.app.AlertDialog

/**
 * 首次启动的隐私协议弹窗
 */
object PrivacyDialog {

    interface Listener {
        fun onAgree()
        fun onRefuse()
    }

    /**
     * The dialog cannot be cancelled, so back presses and outside taps do nothing. It closes only
     * through a button, and each button calls exactly one listener method.
     */
    fun show(activity: Activity, listener: Listener) {
        AlertDialog.Builder(activity)
            .setTitle("用户协议和隐私政策")
            .setMessage("请您务必审慎阅读、充分理解《用户协议》和《隐私政策》各条款。如您同意，请点击“同意”开始使用我们的服务。")
            .setCancelable(false)
            .setPositiveButton("同意") { _, _ -> listener.onAgree() }
            .setNegativeButton("不同意") { _, _ -> listener.onRefuse() }
            .show()
    }
}
