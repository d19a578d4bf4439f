/*
 * Posts a reminder notification on one fixed channel, creating that channel on first use on API 26
 * and later. Each post gets the next id from a counter that starts at 1000, so a new reminder does
 * not replace an earlier one, and its post time is appended to pushTimes. If notifications are
 * turned off or posting throws SecurityException, nothing is shown and no time is recorded. The
 * method is synchronized on the class, so two concurrent calls never take the same id.
 */
package com.ixvonix.lib;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.paint.by.numbers.coloring.pages.christmas.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Posts the app's own reminder notifications ("local push") and remembers when each was posted.
 */
public final class LocalPushNotifier {
    public static final String CHANNEL_ID = "local_push";
    /** When each local push was posted (ms), oldest first. */
    public static final List<Long> pushTimes = new ArrayList<>();
    private static int nextId = 1000;

    private LocalPushNotifier() {
    }

    public static synchronized void show(Context context, String channelName, String title, String text,
            Bitmap largeIcon, PendingIntent clickIntent) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Created only when absent, so channelName takes effect only at first creation; a
            // different name passed later is ignored.
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, channelName,
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(largeIcon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(clickIntent)
                .setAutoCancel(true);
        NotificationManagerCompat notifications = NotificationManagerCompat.from(context);
        // Returns before the counter moves, so pushes skipped this way use up no id.
        if (!notifications.areNotificationsEnabled()) {
            DebugLog.logDebug("LocalPushNotifier", "notifications are off: " + title);
            return;
        }
        try {
            // nextId++ runs before notify, so if notify throws the id is still used up, while the
            // time below is not added.
            notifications.notify(nextId++, builder.build());
            pushTimes.add(System.currentTimeMillis());
        } catch (SecurityException e) {
            DebugLog.logError("LocalPushNotifier", "no notification permission", e);
        }
    }
}
