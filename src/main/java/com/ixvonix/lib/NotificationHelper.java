package com.ixvonix.lib;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.Glide;

/**
 * Posts a big-picture notification under a fixed id on its own channel (made on first use). The
 * picture goes through Glide (NotificationIconTarget), which posts the notification when it is done.
 */
public final class NotificationHelper {
    public static final String TAG = "NotificationHelper";
    /** The picture the latest notification waits for; a load of an older one only sets the large icon. */
    public static volatile String currentImageKey;

    private final Context context;
    private final int id;

    private NotificationHelper(Context context, int id) {
        this.context = context;
        this.id = id;
    }

    public static void showNotification(int id, int smallIcon, PendingIntent clickIntent, Context context, Bitmap picture,
            String channelId, String title, String text) {
        new NotificationHost(context).ensureChannel(channelId, channelId);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIcon).setContentTitle(title).setContentText(text)
                .setContentIntent(clickIntent).setAutoCancel(true);
        String key = channelId + "/" + id + "/" + System.identityHashCode(picture);
        currentImageKey = key;
        NotificationIconTarget target = new NotificationIconTarget(key, new BitmapDrawable(context.getResources(), picture),
                builder, new NotificationHelper(context.getApplicationContext(), id), channelId);
        // Glide starts its loads on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> Glide.with(context.getApplicationContext()).asBitmap().load(picture).into(target));
    }

    /** Posts the notification under this helper's id and the tag. */
    public void showNotification(String tag, Notification notification) {
        NotificationManagerCompat.from(context).notify(tag, id, notification);
    }
}
