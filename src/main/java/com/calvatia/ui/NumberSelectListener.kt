package com.calvatia.ui

import app.common.util.runOnUi
import app.timer.util.dialog.InputDialog

// 号码选择监听
class NumberSelectListener(val fragment: MulCallSettingFragment) : InputDialog.InputListener {
    override fun onInput(text: String) {
        runOnUi(fragment.requireActivity(), SetNumberText(fragment, text))
    }
}
