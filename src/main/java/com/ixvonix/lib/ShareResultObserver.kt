/*
 * Observes a share operation for the finished-task screen. Subscribing stores the disposable on
 * the activity, and completing hides the loading indicator. An error shows a failure toast, may
 * report to Crashlytics, hides the indicator and logs an error event.
 */
package com.ixvonix.lib

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.paint.by.numbers.coloring.pages.christmas.R
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import kotlin.random.Random

class ShareResultObserver(private val activity: TaskFinishedWithRecommendListActivity) :
    CompletableObserver {

    override fun onComplete() {
        activity.setLoadingAdVisible(false)
    }

    override fun onError(e: Throwable) {
        ToastHelper.makeText(activity, R.string.toast_message_share_fail, 0).show()
        val manager = FirebaseRemoteConfigManager.getInstance()
        // The ratio works as a percentage: with 30, an exception is recorded when the draw from 0
        // to 99 is below 30, which happens for about 30% of errors.
        val ratio = manager.getLong("non_fatal_report_ratio", manager.defaults["non_fatal_report_ratio"] as Long)
        // A non-positive ratio reports every error
        if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) FirebaseCrashlytics.getInstance().recordException(e)
        activity.setLoadingAdVisible(false)
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("type", "Failed to share image"), "ErrorMessage_onCreate")
    }

    override fun onSubscribe(d: Disposable) {
        activity.shareDisposable = d
    }
}
