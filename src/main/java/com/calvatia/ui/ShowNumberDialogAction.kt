/*
 * Opens a new InputDialog on each call, built with 1, whose confirm goes to NumberSelectListener.
 */
package com.calvatia.ui

import app.timer.dialog.InputDialog

// 显示号码选择对话框
class ShowNumberDialogAction(val fragment: MulCallSettingFragment) : () -> Unit {
    override operator fun invoke() {
        InputDialog(fragment.requireActivity(), 1).apply {
            setOnConfirmListener(NumberSelectListener(fragment))
            show()
        }
    }
}
