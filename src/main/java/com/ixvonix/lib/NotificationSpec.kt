package com.ixvonix.lib

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.paint.by.numbers.coloring.pages.christmas.R

/** Notification builders on a channel of their own, made on first use. */
object NotificationBuilderFactory {
    @JvmStatic
    fun create(context: Context, clickIntent: PendingIntent, channelId: String): NotificationCompat.Builder {
        NotificationHost(context).ensureChannel(channelId, channelId)
        return NotificationCompat.Builder(context, channelId)
            .setContentIntent(clickIntent)
            .setAutoCancel(true)
    }
}

/** The accent colour of the app's notifications (ARGB), or none. */
object NotificationTheme {
    @JvmField
    var color: Long? = null
}

/** Where notifications are posted. */
class NotificationHost(val context: Context) {
    fun ensureChannel(channelId: String, channelName: String) {
        if (Build.VERSION.SDK_INT >= 26) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (manager.getNotificationChannel(channelId) == null) {
                manager.createNotificationChannel(NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT))
            }
        }
    }
}

/** What a notification shows; style 0 is a big picture. */
class NotificationContent {
    class Builder(val style: Int) {
        var title: String = ""
        var text: String = ""
        var picture: Bitmap? = null
        var largeIcon: Bitmap? = null
    }
}

/** The channel a notification goes on. */
class NotificationOptions {
    var channelId: String = "channel_local"
    var channelName: String = "channel_local"
}

/** One notification being put together: its content, its builder and its channel; show posts it. */
class NotificationSpec(val host: NotificationHost) {
    var content = NotificationContent.Builder(0)
    val options = NotificationOptions()
    val builder = NotificationCompat.Builder(host.context, options.channelId)

    fun configure(setup: DefaultSetup) {
        setup.invoke(builder)
    }

    fun show(id: Int) {
        host.ensureChannel(options.channelId, options.channelName)
        builder.setChannelId(options.channelId)
            .setContentTitle(content.title)
            .setContentText(content.text)
            .setLargeIcon(content.largeIcon)
        if (content.style == 0 && content.picture != null) {
            builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(content.picture).setSummaryText(content.text))
        }
        NotificationManagerCompat.from(host.context).notify(id, builder.build())
    }
}

class ContentSetup(val title: String, val subtitle: String, val picture: Bitmap?, val largeIcon: Bitmap?) {
    fun invoke(content: NotificationContent.Builder) {
        content.title = title
        content.text = subtitle
        content.picture = picture
        content.largeIcon = largeIcon
    }
}

class ClickIntentSetup(val clickIntent: PendingIntent) {
    fun invoke(builder: NotificationCompat.Builder) {
        builder.setContentIntent(clickIntent)
    }
}

/** The app's icon, dismissed on a tap. */
class DefaultSetup {
    fun invoke(builder: NotificationCompat.Builder) {
        builder.setSmallIcon(R.drawable.ic_notification).setAutoCancel(true)
    }
}

/** The local push channel, named after the app. */
class OptionsSetup(val context: Context) {
    fun invoke(options: NotificationOptions) {
        options.channelId = "channel_local"
        options.channelName = context.getString(R.string.app_name)
    }
}
