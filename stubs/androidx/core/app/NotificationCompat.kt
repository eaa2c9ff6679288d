// Stand-in for androidx.core.app.NotificationCompat.Builder: builds with the framework's Notification.Builder.
package androidx.core.app

import android.app.Notification
import android.content.Context

object NotificationCompat {
    class Builder(context: Context, channelId: String?) {
        /**
         * The channel form needs API 26, while NotificationCompat itself supports older Android.
         */
        private val builder = if (channelId != null) Notification.Builder(context, channelId) else Notification.Builder(context)

        constructor(context: Context) : this(context, null)

        fun setSmallIcon(icon: Int) = apply { builder.setSmallIcon(icon) }
        fun setContentTitle(title: CharSequence?) = apply { builder.setContentTitle(title) }
        fun setContentText(text: CharSequence?) = apply { builder.setContentText(text) }
        fun build(): Notification = builder.build()
    }
}
