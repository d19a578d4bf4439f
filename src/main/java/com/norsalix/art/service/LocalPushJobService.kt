/*
 * Runs the local push work as an Android job and then schedules the next run. onStartJob hands the
 * work to TaskExecutor and returns at once. The background task runs LocalPushRun, calls
 * reschedule, and then reports the job finished without asking for a retry. reschedule works out
 * the delay in a new IO coroutine, using the earliest of four notification schedules measured from
 * the last app launch. It sends non-fatal failures to Crashlytics at a rate sampled from remote
 * config.
 */
package com.norsalix.art.service

import android.annotation.TargetApi
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.os.Build
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.DailyNotificationWorkRequest
import com.ixvonix.lib.HourlyNotificationWorkRequest
import com.ixvonix.lib.JobUtils
import com.ixvonix.lib.MonthlyNotificationWorkRequest
import com.ixvonix.lib.TaskExecutor
import com.ixvonix.lib.WeeklyNotificationWorkRequest
import com.ixvonix.lib.CoroutineJobs
import com.ixvonix.lib.SetPrefsKt
import com.ixvonix.lib.CoroutineDispatchers
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.worker.LocalPushRun
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import kotlin.random.Random

@TargetApi(Build.VERSION_CODES.O)
class LocalPushJobService : JobService() {
    override fun onStartJob(params: JobParameters): Boolean {
        TaskExecutor.execute {
            LocalPushRun.run(applicationContext)
            reschedule(applicationContext)
            // false means no retry, so the next run comes only from the reschedule call above.
            jobFinished(params, false)
        }
        // true tells the system the job stays active on another thread until jobFinished is
        // called.
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        // true asks the system to run the job again if it stops before jobFinished.
        return true
    }

    companion object {
        @JvmField
        var scheduled = false

        @JvmField
        val intervalMillis = TimeUnit.HOURS.toMillis(1).toInt()
        @JvmField
        val defaultIntervalMillis = TimeUnit.HOURS.toMillis(1).toInt()
        @JvmField
        val pendingNotifications = ArrayList<Any>()

        @Throws(JSONException::class)
        fun optString(s: String, json: JSONObject): String? {
            return if (json.has(s)) json.getString(s) else null
        }

        // Delay until the earliest pending notification, or one day if none is scheduled.
        fun computeDelayMillis(): Int {
            val intervalMillis = intervalMillis
            val lastLaunchTimestamp = SetPrefsKt.getLong("prefAppLastLaunchTimestamp")
            // minOrNull on this four-element list cannot return null, so the day fallback is used
            // only when the minimum itself is Long.MAX_VALUE.
            val earliestEveningLocalQuestNotifyMillis = listOf(
                HourlyNotificationWorkRequest.getNextTimeMillis(lastLaunchTimestamp),
                DailyNotificationWorkRequest.getNextTimeMillis(lastLaunchTimestamp),
                WeeklyNotificationWorkRequest.getNextTimeMillis(lastLaunchTimestamp),
                MonthlyNotificationWorkRequest.getNextTimeMillis(lastLaunchTimestamp)
            ).minOrNull() ?: Long.MAX_VALUE

            // Example: a next time 90 minutes ahead gives 5,400,000 ms, a next time already past
            // gives a negative delay, and the fallback is 86,400,000 ms.
            return if (earliestEveningLocalQuestNotifyMillis == Long.MAX_VALUE) TimeUnit.DAYS.toMillis(1).toInt() else (earliestEveningLocalQuestNotifyMillis - System.currentTimeMillis()).toInt()
        }

        fun reschedule(context: Context) {
            // Each call builds its own scope, so the coroutine is not tied to the service, and the
            // caller gets no signal when it completes.
            CoroutineScope(CoroutineJobs.newSupervisorJob() + CoroutineDispatchers.IO).launch {
                try {
                    val intervalMillis = intervalMillis
                    val delayMillis = computeDelayMillis()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The job may run any time from delayMillis to delayMillis plus one hour;
                        // the two branches differ only in the last flag, which is true from
                        // Android N.
                        JobUtils.scheduleJobService(context, LocalPushJobService::class.java, delayMillis, delayMillis + intervalMillis, true)
                    } else {
                        JobUtils.scheduleJobService(context, LocalPushJobService::class.java, delayMillis, delayMillis + intervalMillis, false)
                    }
                } catch (e: Exception) {
                    val message = e.localizedMessage
                    val manager = FirebaseRemoteConfigManager.getInstance()
                    // The cast requires a Long default to be registered for this key.
                    val reportRatio = manager.getLong("non_fatal_report_ratio", manager.defaults["non_fatal_report_ratio"] as Long)
                    // Only a sampled percentage of non-fatal errors is reported; 100 when unset.
                    if ((if (reportRatio <= 0L) 100L else reportRatio).toInt() > Random.nextInt(0, 100)) {
                        // Example: a ratio of 25 records the error only when the draw from 0 to 99
                        // is below 25, about one error in four.
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
        }
    }
}
