package app.timer.dialog

import android.app.NotificationManager
import android.content.Context
import android.text.TextUtils
import app.core.storage.Prefs
import app.timer.state.StateHolder
import app.ui.dialog.timer.state.gson
import com.dalvador.app.TimerApplication

/**
 * Persistence for timer state and related flags.
 */
object TimerStore {

    fun setSeconds(seconds: Int) {
        Prefs.putInt("timer_seconds", seconds)
    }

    fun getTimerSeconds(): Int {
        return Prefs.getInt("timer_seconds")
    }

    fun isEnded(): Boolean {
        return Prefs.getBoolean("timer_end")
    }

    fun setEnded(ended: Boolean) {
        Prefs.putBoolean("timer_end", ended)
    }

    fun loadState(): TimerState {
        val json = Prefs.getString("timer_state")
        if (TextUtils.isEmpty(json)) return TimerState.EMPTY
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
