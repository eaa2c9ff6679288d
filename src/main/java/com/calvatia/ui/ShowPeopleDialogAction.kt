/*
 * Opens a new InputDialog on each call, built with 0, whose confirm goes to PeopleSelectListener.
 */
package com.calvatia.ui

import app.timer.dialog.InputDialog

// 显示选择人物对话框
class ShowPeopleDialogAction(val fragment: MulCallSettingFragment) : () -> Unit {
    override operator fun invoke() {
        InputDialog(fragment.requireActivity(), 0).apply {
            setOnConfirmListener(PeopleSelectListener(fragment))
            show()
        }
    }
}
