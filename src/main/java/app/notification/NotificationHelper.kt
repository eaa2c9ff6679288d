/*
 * Posts one low-importance notification: showNotification first calls setUp, which caches the
 * system NotificationManager and, on Android 8.0 or later, registers the "Notifa" channel, then
 * builds the notification and posts it through that cached manager.
 */
package app.notification

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationCompat

import com.umeng.umzid.R

object NotificationHelper {

    /**
     * Null until setUp runs; both methods depend on setUp assigning it before their non-null
     * assertions.
     */
    private var notificationManager: NotificationManager? = null

    @JvmStatic
    fun setUp(application: Application, icon: Int?=0, title: String?=null, priority: Int?=null) {
        notificationManager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


        // Notification channels exist only from API 26 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("Notifa", application.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            this.notificationManager!!.createNotificationChannel(channel)
            NotificationCompat.Builder(application, "Notifa")
        } else {
            NotificationCompat.Builder(application)
        }

    }

    /** Posts the weather notification on the channel setUp makes. */
    @JvmStatic
    fun showNotification(application: Application) {
        setUp(application)
        val notification = NotificationCompat.Builder(application, "Notifa")
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(application.getString(R.string.app_name))
            .setContentText("今日天气已更新")
            .build()
        // The fixed id 1 means each post replaces the earlier notification.
        notificationManager!!.notify(1, notification)
    }

}
