/*
 * Alert dialog for accepting the terms. Agree calls onAgreed on the listener from setListener if
 * one is set, and cancel does nothing more. Both buttons dismiss the dialog.
 */
package common.widget.dialog

import android.app.AlertDialog
import android.content.Context

/**
 * 同意用户协议与隐私政策的弹窗
 */
class AgreementDialog(context: Context, themeResId: Int) : AlertDialog(context, themeResId) {

    interface AgreementListener {
        fun onAgreed()
    }

    private var listener: AgreementListener? = null

    init {
        setTitle("用户协议和隐私政策")
        setMessage("请您阅读并同意《用户协议》和《隐私政策》。")
        setButton(BUTTON_POSITIVE, "同意") { _, _ -> listener?.onAgreed() }
        setButton(BUTTON_NEGATIVE, "取消") { _, _ -> }
    }

    fun setListener(listener: AgreementListener) {
        this.listener = listener
    }
}
