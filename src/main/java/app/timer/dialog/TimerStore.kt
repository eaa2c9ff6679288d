/*
 * Reads and writes timer data through the Prefs helper: a seconds count, an ended flag and a whole
 * TimerState stored as JSON inside a StateHolder. Also cancels notifications by id.
 */
package app.timer.dialog

import android.app.NotificationManager
import android.content.Context
import android.text.TextUtils
import app.location.city.SpUtils as Prefs
import app.timer.state.StateHolder
import app.timer.state.gson
import com.timer.core.state.TimerState
import com.dalvador.app.TimerApplication

/**
 * Persistence for timer state and related flags.
 */
object TimerStore {

    fun setSeconds(seconds: Int) {
        Prefs.putInt("timer_seconds", seconds)
    }

    /**
     * The setter goes through setSeconds, so both write the same "timer_seconds" key.
     */
    var timerSeconds: Int
        get() = Prefs.getInt("timer_seconds")
        set(value) = setSeconds(value)

    var isEnded: Boolean
        get() = Prefs.getBoolean("timer_end")
        set(ended) = Prefs.putBoolean("timer_end", ended)

    fun loadState(): TimerState {
        val json = Prefs.getString("timer_state")
        // A null or zero-length stored string returns TimerState.EMPTY without parsing.
        if (TextUtils.isEmpty(json)) return TimerState.EMPTY
        // Unwraps the StateHolder written by saveState.
        return gson().fromJson(json, StateHolder::class.java).state
    }

    fun saveState(state: TimerState) {
        Prefs.putString("timer_state", gson().toJson(StateHolder(state)))
    }

    fun cancelNotification(id: Int) {
        val svc = TimerApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        svc.cancel(id)
    }
}
