/*
 * Stops TimerService through the given context; if the service isn't running, this has no effect.
 */
package com.timerservice.control

import android.content.Context
import android.content.Intent
import com.calvatia.ui.TimerService

object ServiceTerminator {
    fun terminate(context: Context) {
        context.stopService(Intent(context, TimerService::class.java))
    }
}
