package com.calvatia.ui

import app.timer.dialog.TimerStore

// 应用时间设置
class EHXBSJSJGJOClosure8x1(val fragment: MulCallSettingFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.reset()
        val time = fragment.getSelectedTime()!!
        TimerStore.setSeconds(time)
        fragment.sendSettings()
    }
}
