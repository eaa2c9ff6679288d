/*
 * Sends text confirmed in an InputDialog to the fragment's number field.
 */
package com.calvatia.ui

import app.timer.dialog.InputDialog

// 号码选择监听
class NumberSelectListener(val fragment: MulCallSettingFragment) : InputDialog.OnConfirmListener {
    override fun onConfirm(text: String) {
        // Throws if the fragment is detached.
        fragment.requireActivity().runOnUiThread(SetNumberText(fragment, text))
    }
}
