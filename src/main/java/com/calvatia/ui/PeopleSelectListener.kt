/*
 * Sends text confirmed in an InputDialog to the fragment's people field.
 */
package com.calvatia.ui

import app.timer.dialog.InputDialog

// 选择人物监听
class PeopleSelectListener(val fragment: MulCallSettingFragment) : InputDialog.OnConfirmListener {
    override fun onConfirm(text: String) {
        // Throws if the fragment is detached.
        fragment.requireActivity().runOnUiThread(SetPeopleText(fragment, text))
    }
}
