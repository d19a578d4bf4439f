/*
 * Gathers the bitmaps a local push needs, then hands them to ShowNotificationBranchJob on the main
 * thread. For the in-progress type it picks a random execute state whose task brief has task type
 * 0 and loads that task's preview file; for other types it loads the payload's image URL as a
 * banner. The launcher icon is then decoded as the large icon for every type. Results are written
 * into the `.b` slot of the passed objects, which the branch job reads. Every load failure is
 * caught and reported to Crashlytics only for a sampled share of cases set by remote config.
 */
package com.ixvonix.lib

import android.app.PendingIntent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.paint.by.numbers.coloring.pages.christmas.R
import com.norsalix.art.database.entity.ExecuteState
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.worker.LocalPushWorker
import java.io.File
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ShowNotificationJob(
    val type: LocalPushType,
    val worker: LocalPushWorker,
    val previewBitmap: oi3<Bitmap?>,
    val payload: LocalPushContent,
    val bannerBitmap: oi3<Bitmap?>,
    val largeIconBitmap: oi3<Bitmap?>,
    val title: String,
    val subtitle: String,
    val clickIntent: PendingIntent,
) {
    fun invokeSuspend() {
        if (type == InProgressPush) {
            // Pick a random execute state whose task has a brief of task type 0
            val finishedPhotos = PaintingTaskStore.getTaskBriefs()
            val inProgressPhotos = ExecuteStateRepository.getExecuteStates()
            val ecs = mutableListOf<ExecuteState>()
            // Only execute states whose taskId matches a brief with task type 0 qualify, e.g. with
            // three states of which two match, one of those two is chosen at random.
            inProgressPhotos.forEach { ps ->
                if (finishedPhotos.any { it.id == ps.taskId && it.taskType == 0 }) {
                    ecs.add(ps)
                }
            }
            val ec =
                if (ecs.isEmpty()) null else ecs[Random.nextInt(ecs.size)]
            // With no qualifying state the whole method returns here, so no icon is decoded and no
            // notification is shown.
            val taskId = ec?.taskId ?: return
            try {
                val targetShowFile =
                    File(PaintingTask.getPreviewPath(worker.applicationContext, taskId))
                if (targetShowFile.exists()) {
                    // Glide's submit().get() blocks until the bitmap is ready, so this method has
                    // to run off the main thread; a missing file just leaves previewBitmap.b as it
                    // was.
                    previewBitmap.b = Glide.with(worker.applicationContext).asBitmap()
                        .load(targetShowFile).submit().get()
                }
            } catch (e: Exception) {
                val exception = RuntimeException("LocalPush banner bitmap: ${e.message}")
                val manager = FirebaseRemoteConfigManager.getInstance()
                val ratio = manager.getLong(
                    "non_fatal_report_ratio",
                    manager.defaults["non_fatal_report_ratio"] as Long
                )
                // Sampling: a ratio of zero or less counts as 100, and a report is sent when the
                // ratio exceeds a random number from 0 to 99, e.g. ratio 30 reports about 30% of
                // failures and 100 reports all.
                if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
            }
        } else {
            // A null or blank URL skips the load, leaving bannerBitmap.b as it was, which steers
            // the branch job toward the LocalPushNotifier path when that value is null.
            if (!payload.imageUrl.isNullOrBlank()) {
                try {
                    bannerBitmap.b =
                        Glide.with(worker.applicationContext).asBitmap().load(payload.imageUrl).submit()
                            .get()
                } catch (e: Exception) {
                    val exception = RuntimeException("LocalPush banner bitmap: ${e.message}")
                    val manager = FirebaseRemoteConfigManager.getInstance()
                    val ratio = manager.getLong(
                        "non_fatal_report_ratio",
                        manager.defaults["non_fatal_report_ratio"] as Long
                    )
                    if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                        FirebaseCrashlytics.getInstance().recordException(exception)
                    }
                }
            }
        }
        try {
            // Decoded for every type, after the in-progress or banner loading, so the branch job
            // always sees this result.
            largeIconBitmap.b =
                BitmapFactory.decodeResource(
                    worker.applicationContext.resources,
                    R.mipmap.ic_launcher
                )
        } catch (e: Exception) {
            val exception = RuntimeException("LocalPush large icon: ${e.message}")
            val manager = FirebaseRemoteConfigManager.getInstance()
            val ratio = manager.getLong(
                "non_fatal_report_ratio",
                manager.defaults["non_fatal_report_ratio"] as Long
            )
            if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
        }
        // The fresh SupervisorJob scope is not tied to the worker, so this method returns before
        // the notification is posted, and the branch job runs on the main thread.
        CoroutineScope(SupervisorJob()).launch(Dispatchers.Main) {

            ShowNotificationBranchJob(
                type = type,
                worker = worker,
                title = title,
                subtitle = subtitle,
                previewBitmap = previewBitmap,
                clickIntent = clickIntent,
                bannerBitmap = bannerBitmap,
                largeIconBitmap = largeIconBitmap
            ).invokeSuspend()
        }
    }
}
