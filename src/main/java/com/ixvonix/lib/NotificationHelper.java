package com.ixvonix.lib;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/** Posts a big-picture notification under a fixed id on its own channel (made on first use). */
public final class NotificationHelper {
    private NotificationHelper() {
    }

    public static void showNotification(int id, int smallIcon, PendingIntent clickIntent, Context context, Bitmap picture,
            String channelId, String title, String text) {
        new NotificationHost(context).ensureChannel(channelId, channelId);
        NotificationManagerCompat.from(context).notify(id, new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIcon).setContentTitle(title).setContentText(text).setLargeIcon(picture)
                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(picture))
                .setContentIntent(clickIntent).setAutoCancel(true).build());
    }
}
