/*
 * Builds a Gson that writes and reads TimerState values polymorphically. The factory tags each of
 * the seven registered TimerEvents subtypes with a type label and uses that label on read to
 * choose the class.
 */
package app.timer.state

import com.google.gson.typeadapters.RuntimeTypeAdapterFactory
import com.timer.core.state.TimerEvents
import com.timer.core.state.TimerState
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapterFactory

val timerStates = RuntimeTypeAdapterFactory.of(TimerState::class.java)
    .registerSubtype(TimerEvents.TimerIdle::class.java)
    .registerSubtype(TimerEvents.TimerTick::class.java)
    .registerSubtype(TimerEvents.TimerPaused::class.java)
    .registerSubtype(TimerEvents.TimerFinished::class.java)
    .registerSubtype(TimerEvents.TimerEnd::class.java)
    .registerSubtype(TimerEvents.TimerStart::class.java)
    .registerSubtype(TimerEvents.TimerPause::class.java)

fun gson(): Gson = GsonBuilder().registerTypes(timerStates).create()

/**
 * Adds each given factory to the builder in order and returns the same builder for chaining.
 */
fun GsonBuilder.registerTypes(vararg types: TypeAdapterFactory): GsonBuilder = apply {
    types.forEach { registerTypeAdapterFactory(it) }
}
