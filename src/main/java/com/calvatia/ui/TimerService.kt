/*
 * Runs a foreground service whose only job is to stay up until an EventBus signal stops it:
 * onStartCommand posts a notification on API 26+, and any ForegroundSignal posted to the default
 * bus stops the service. Bus registration lasts from onCreate to onDestroy, so signals reach it
 * only while it exists.
 */
package com.calvatia.ui

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.timer.core.state.ForegroundSignal as TimerEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TimerService : Service() {
    @JvmField
    val eventBus = EventBus.getDefault()

    private fun stopService() {
        // Matches onStartCommand, which enters the foreground only on API 26+; passing true also
        // removes the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true)
        }
        stopSelf()
    }

    override fun onCreate() {
        super.onCreate()
        eventBus.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        eventBus.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TimerEvent) {
        stopService()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // For example, 1700000012345 ms gives 2345, so ids fall in 0..9999 and can repeat
            // across starts.
            val notificationId = (System.currentTimeMillis() % 10000).toInt()

            //前台服务通知
            val name = "timer_news"

            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel("Notifa", name, importance)

            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            val notificationManager: NotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel whose id already exists is permitted, so repeated starts reuse
            // the "Notifa" channel.
            notificationManager.createNotificationChannel(mChannel)

            val builder = NotificationCompat.Builder(application, "Notifa").setSmallIcon(android.R.drawable.ic_dialog_info)
            val notify = builder.build()
            startForeground(notificationId, notify)
        }
        // If the process is killed, the system does not recreate the service.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
