/*
 * Posts a local push notification in one of three ways once its bitmaps have been loaded. The
 * in-progress type gets a custom RemoteViews layout posted straight through NotificationManager;
 * other types use the banner path when bannerBitmap.b holds a bitmap, and fall back to
 * LocalPushNotifier on the "channel_local" channel otherwise. Every bitmap is read from the `.b`
 * slot of the objects passed in, which ShowNotificationJob fills before starting this job on the
 * main thread.
 */
package com.ixvonix.lib

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.widget.RemoteViews
import com.paint.by.numbers.coloring.pages.christmas.R
import com.norsalix.art.worker.LocalPushWorker

class ShowNotificationBranchJob(
    val type: LocalPushType,
    val worker: LocalPushWorker,
    val title: String,
    val subtitle: String,
    val previewBitmap: oi3<Bitmap?>,
    val clickIntent: PendingIntent,
    val bannerBitmap: oi3<Bitmap?>,
    val largeIconBitmap: oi3<Bitmap?>
) {
    fun invokeSuspend() {
        if (type == InProgressPush) {
            // 进行中的通知
            val applicationContext = worker.applicationContext
            // The preview may be null; the layout is still posted, just without setting the
            // iv_preview image.
            val preview = previewBitmap.b
            val builder = NotificationBuilderFactory.create(applicationContext, clickIntent, "from_idle")
            builder.setSmallIcon(R.drawable.ic_notification)
            val color = NotificationTheme.color
            if (color != null) {
                builder.setColor(color.toInt())
            }
            val views = RemoteViews(applicationContext.packageName, R.layout.view_notification_in_progress)
            if (preview != null) {
                views.setImageViewBitmap(R.id.iv_preview, preview)
            }
            views.setImageViewResource(R.id.iv_icon, R.drawable.in_progress_notification_icon)
            views.setTextViewText(R.id.title_tv, title)
            views.setTextViewText(R.id.subtitle_tv, subtitle)
            views.setOnClickPendingIntent(R.id.notice_view, clickIntent)
            val notification = builder.build()
            // Both the collapsed and the expanded view use the same RemoteViews, so the
            // notification looks the same either way.
            notification.bigContentView = views
            notification.contentView = views
            val manager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Assignment replaces any flags the builder put on the notification, leaving only
            // auto-cancel, so a tap dismisses it.
            notification.flags = Notification.FLAG_AUTO_CANCEL
            // Posting again with id 10000 replaces any notification this app already shows under
            // that id.
            manager.notify(10000, notification)
        } else if (bannerBitmap.b != null) {
            val applicationContext = worker.applicationContext
            val spec = NotificationSpec(NotificationHost(applicationContext))
            val content = NotificationContent.Builder(0)
            // Banner and large icon go into the content; largeIconBitmap.b may still be null here.
            ContentSetup(title, subtitle, bannerBitmap.b, largeIconBitmap.b).invoke(content)
            spec.content = content
            ClickIntentSetup(clickIntent).invoke(spec.builder)
            spec.configure(DefaultSetup())
            OptionsSetup(applicationContext).invoke(spec.options)
            // Runs only after content, click intent, default setup and options have been applied
            // to spec.
            spec.show(10000)
        } else {
            // Used when no banner bitmap was loaded; the preview bitmap is not used on this path.
            LocalPushNotifier.show(
                worker.applicationContext,
                "channel_local",
                title,
                subtitle,
                largeIconBitmap.b,
                clickIntent
            )
        }
    }
}
