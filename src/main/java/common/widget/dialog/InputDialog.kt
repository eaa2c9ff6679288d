/*
 * Confirmation dialog for revoking the agreement. Confirm calls onConfirm on the listener if one
 * was set, and either button dismisses the dialog.
 */
package common.widget.dialog

import android.app.AlertDialog
import android.content.Context

/**
 * 撤销协议的确认弹窗
 */
class InputDialog(context: Context) : AlertDialog(context) {

    interface InputListener {
        fun onConfirm()
    }

    private var listener: InputListener? = null

    init {
        setTitle("撤销协议")
        setMessage("撤销后将无法继续使用本应用，确定撤销吗？")
        setButton(BUTTON_POSITIVE, "确定") { _, _ -> listener?.onConfirm() }
        setButton(BUTTON_NEGATIVE, "取消") { _, _ -> }
    }

    fun setListener(listener: InputListener) {
        this.listener = listener
    }
}
