/*
 * Reports the result of a Completable job to TaskFinishedWithRecommendListActivity. Success and
 * failure both hide the loading ad view and show a download toast. The subscription is kept in the
 * activity's downloadDisposable, and failures are also sampled to Crashlytics by a remote-config
 * ratio and logged as an ErrorMessage_onCreate event under the key "type".
 */
package com.norsalix.art.activity

import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.EventTrackerHolder
import com.ixvonix.lib.BundleFactory
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.Disposable
import com.ixvonix.lib.CompletableObserver
import com.paint.by.numbers.coloring.pages.christmas.R
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import kotlin.random.Random

class DownloadCompletableObserver(val activity: TaskFinishedWithRecommendListActivity) :
    CompletableObserver {
    override fun onSubscribe(d: Disposable) {
        activity.downloadDisposable = d
    }

    override fun onError(e: Throwable) {
        val remoteConfig = FirebaseRemoteConfigManager.getInstance()
        // Falls back to the bundled default, and the cast fails if that entry is missing or is not
        // a Long.
        val reportRatio = remoteConfig.getLong(
            "non_fatal_report_ratio",
            remoteConfig.defaults["non_fatal_report_ratio"] as Long
        )
        // A non-positive ratio means every error is reported
        if ((if (reportRatio <= 0L) 100L else reportRatio).toInt() > Random.nextInt(0, 100)) {
            // Recorded only when the ratio is above a draw from 0 to 99: a ratio of 30 records
            // about 30 errors in 100, and 100 or more records all of them.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        activity.setLoadingAdVisible(false)
        ToastHelper.makeText(activity, R.string.toast_message_download_fail, Toast.LENGTH_SHORT).show()
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf(
            "type",
            "Download painting to SD card failed"
        ), "ErrorMessage_onCreate"
        )
    }

    override fun onComplete() {
        activity.setLoadingAdVisible(false)
        ToastHelper.makeText(activity, R.string.toast_message_download_complete, Toast.LENGTH_SHORT).show()
    }
}
