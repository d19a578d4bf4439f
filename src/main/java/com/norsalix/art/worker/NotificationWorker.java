/*
 * Posts a fixed notification from a background WorkManager task, with a large picture that opens
 * the splash screen when tapped. It then reports a show event and returns success, so WorkManager
 * does not schedule a retry.
 */
package com.norsalix.art.worker;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.NotificationHelper;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.SplashActivity;

public final class NotificationWorker extends Worker {
    /**
     * Holds the constructor's context, which is used for resources, the intent and the pending
     * intent.
     */
    public final Context context;

    public NotificationWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.context = context;
    }

    @Override
    public ListenableWorker.Result doWork() {
        String  channelId   = "from_idle";
        int     id          = 2000;

        // The decoded resource is copied into a mutable ARGB_8888 bitmap before it is handed to
        // the notification helper.
        Bitmap innerPictureNotify = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.img_spd_push).copy(Bitmap.Config.ARGB_8888, true);
        Context context = this.context;
        Intent intent = new Intent(this.context, SplashActivity.class);
        intent.putExtra("targetType", 9999);
        intent.setFlags(603979776);
        NotificationHelper.showNotification(id,
                R.drawable.ic_notification,
                PendingIntent.getActivity(this.context, 1, intent, 201326592),
                context, innerPictureNotify, channelId, "", "");
        Context appContext = EventTrackerHolder.appContext;
        // Runs only after showNotification returns, so an exception there skips the event.
        EventTrackerHolder.Reporter.reportSimpleEvent("StPatrickEvent_Push_show");

        return ListenableWorker.Result.success();
    }
}
