/*
 * Starts a Glide bitmap download of the badge URL into a BadgeImageTarget, which saves the image
 * once it arrives, and is shaped as a suspend lambda so a coroutine can run it. If starting the
 * load throws, the user sees a failure toast, and the error may be sent to Crashlytics.
 */
package com.norsalix.art.activity.fragment

import android.app.Activity
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.ToastHelper
import com.paint.by.numbers.coloring.pages.christmas.R
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import kotlinx.coroutines.CoroutineScope
import kotlin.random.Random

class BadgeDownloadSuspend(private val activity: Activity, private val badgeUrl: String) :
        suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope): Any {
        try {
            val target = BadgeImageTarget(activity)
            // Glide's into returns the target it was given, so that target is the result. The cast
            // throws if the activity is not a FragmentActivity, and that exception lands in the
            // catch below.
            return Glide.with(activity as FragmentActivity).asBitmap().load(badgeUrl).into(target)
        } catch (e: Exception) {
            activity.runOnUiThread {
                ToastHelper.makeText(activity, R.string.toast_message_download_fail, Toast.LENGTH_SHORT).show()
            }
            val manager = FirebaseRemoteConfigManager.getInstance()
            // getLong falls back to the default map's value, and that value must be a Long for the
            // cast.
            val reportRatio = manager.getLong("non_fatal_report_ratio",
                    manager.defaults["non_fatal_report_ratio"] as Long)
            // only a sampled percentage of non-fatal errors is reported
            if ((if (reportRatio <= 0L) 100L else reportRatio).toInt() > Random.nextInt(0, 100)) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        return Unit
    }
}
