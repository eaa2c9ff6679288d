package com.calvatia.ui

import app.common.util.runOnUi
import app.timer.util.dialog.InputDialog

// 选择人物监听
class PeopleSelectListener(val fragment: MulCallSettingFragment) : InputDialog.InputListener {
    override fun onInput(text: String) {
        runOnUi(fragment.requireActivity(), SetPeopleText(fragment, text))
    }
}
