package app.timer.state

import app.timer.dialog.TimerState
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapterFactory

val timerStates = RuntimeTypeAdapterFactory.of(TimerState::class.java)
    .registerSubtype(TimerState.Idle::class.java)
    .registerSubtype(TimerState.Running::class.java)
    .registerSubtype(TimerState.Paused::class.java)
    .registerSubtype(TimerState.Finished::class.java)
    .registerSubtype(TimerState.Stopped::class.java)
    .registerSubtype(TimerState.Reset::class.java)
    .registerSubtype(TimerState.StateHolder::class.java)

val gson: Gson = GsonBuilder().registerTypes(timerStates).create()

fun GsonBuilder.registerTypes(vararg types: TypeAdapterFactory): GsonBuilder = apply {
    types.forEach { registerTypeAdapterFactory(it) }
}
