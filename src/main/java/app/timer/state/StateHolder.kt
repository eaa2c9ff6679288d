/*
 * Holds one TimerState and prints it as StateHolder(state=...).
 */
package app.timer.state

import com.timer.core.state.TimerState

data class StateHolder(
    val state: TimerState,
) {
    override fun toString(): String = "StateHolder(state=$state)"
}
