/*
 * Resets the fragment's state, saves the chosen time to TimerStore, then sends the settings.
 */
package com.calvatia.ui

import app.timer.dialog.TimerStore

// 应用时间设置
class ApplyTimeAction(val fragment: MulCallSettingFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.resetState()
        // selectedTime must already be set here; otherwise !! throws after resetState has already
        // run.
        val time = fragment.selectedTime!!
        TimerStore.setSeconds(time)
        fragment.doSendSettings()
    }
}
