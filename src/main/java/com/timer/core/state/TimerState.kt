package com.timer.core.state

/** The call timer's states and events: one sealed family, posted on EventBus and saved by TimerStore. */
sealed class TimerState {
    companion object {
        /** Nothing saved yet: the timer is idle. */
        val EMPTY: TimerState get() = TimerEvents.TimerIdle
    }
}

/** The app is in front again (or the call is due): TimerService stops. */
object ForegroundSignal : TimerState()

object TimerEvents {
    data class TimerStart(val remainingSeconds: Int, val people: String, val number: String, val voiceEnabled: Boolean, val vibrationEnabled: Boolean, val style: Int) : TimerState()
    data class TimerTick(val remainingSeconds: Int, val people: String, val number: String, val voiceEnabled: Boolean, val vibrationEnabled: Boolean, val style: Int) : TimerState()
    data class TimerEnd(val remainingSeconds: Int, val people: String, val number: String, val voiceEnabled: Boolean, val vibrationEnabled: Boolean, val style: Int) : TimerState()
    data class TimerPause(val remainingSeconds: Int, val people: String, val number: String, val voiceEnabled: Boolean, val vibrationEnabled: Boolean, val style: Int) : TimerState()
    data class TimerPaused(val remainingSeconds: Int, val people: String, val number: String, val voiceEnabled: Boolean, val vibrationEnabled: Boolean, val style: Int) : TimerState()
    object TimerFinished : TimerState()
    object TimerIdle : TimerState()
}
