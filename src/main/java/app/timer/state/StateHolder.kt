package app.timer.state

import app.timer.dialog.TimerState

data class StateHolder(
    val state: TimerState,
) {
    override fun toString(): String = "EHXBSJSJGJX(state=$state)"
}
