/*
 * Starts TimerService from a Context, as a foreground service on Android O and later, otherwise as
 * a plainly started service.
 */
package app.timer.dialog

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import com.calvatia.ui.TimerService

/**
 * The context parameter defaults to the receiver itself.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun Context.startTimerService(context: Context = this) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        context.startForegroundService(Intent(context, TimerService::class.java))
    } else {
        context.startService(Intent(context, TimerService::class.java))
    }
}
