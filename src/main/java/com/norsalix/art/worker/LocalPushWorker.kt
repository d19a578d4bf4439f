/*
 * Posts at most one local notification per run. It keeps the push types eligible for the stored
 * last-launch time, takes the one with the highest priority, and builds a splash intent whose
 * EXTRA_LOCAL_PUSH_INFO joins that type's request code and key with a space. When no type is
 * eligible, the run returns success and nothing is shown.
 */
package com.norsalix.art.worker

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.ixvonix.lib.AllUserPushType
import com.ixvonix.lib.InProgressPush
import com.ixvonix.lib.LocalPushContent
import com.ixvonix.lib.PushTypeInactive3DaysPolicy
import com.ixvonix.lib.SetPrefsKt
import com.ixvonix.lib.ShowNotificationJob
import com.ixvonix.lib.oi3
import com.norsalix.art.activity.SplashActivity
import com.paint.by.numbers.coloring.pages.christmas.R

/**
 * The local push run: of the push types due for the time since the last launch, the one first in
 * priority is shown; a tap opens the splash with EXTRA_LOCAL_PUSH_INFO "<code> <key>".
 */
class LocalPushWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val lastLaunch = SetPrefsKt.getLong("prefAppLastLaunchTimestamp")
        // maxByOrNull returns the first element among equal priorities, so the order of types
        // settles ties.
        val type = types.filter { it.isEligible(lastLaunch) }.maxByOrNull { it.priority } ?: return Result.success()
        val intent = Intent(applicationContext, SplashActivity::class.java)
            .putExtra("EXTRA_LOCAL_PUSH_INFO", "${type.requestCode} ${type.getKey()}")
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The type's request code keeps each type's PendingIntent separate under
        // FLAG_UPDATE_CURRENT.
        val clickIntent = PendingIntent.getActivity(applicationContext, type.requestCode, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        // InProgressPush alone gets its own title; every other type shares local_push_title.
        val title = applicationContext.getString(if (type == InProgressPush) R.string.local_push_in_progress_title else R.string.local_push_title)
        ShowNotificationJob(type, this, oi3<Bitmap?>(), LocalPushContent(), oi3<Bitmap?>(), oi3<Bitmap?>(),
            title, applicationContext.getString(R.string.local_push_subtitle), clickIntent).invokeSuspend()
        return Result.success()
    }

    companion object {
        /** In list order among equal priorities. */
        @JvmField
        val types = listOf(PushTypeInactive3DaysPolicy, InProgressPush, AllUserPushType)
    }
}
