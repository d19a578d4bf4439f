/*
 * Observes a Single that saves the painting to storage and reports the result, ignoring the
 * emitted string. Success hides the fragment's loading state and shows a completion toast. Failure
 * hides it, shows a failure toast, logs an error event and is sampled for Crashlytics.
 */
package com.norsalix.art.activity.fragment

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.EventTrackerHolder
import com.ixvonix.lib.BundleFactory
import com.ixvonix.lib.ToastHelper
import com.paint.by.numbers.coloring.pages.christmas.R
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import kotlin.random.Random

class SdCardDownloadObserver(private val activity: FragmentActivity,
                             private val fragment: TaskDetailDialogFragment
) : SingleObserver<String> {
    override fun onSubscribe(d: Disposable) {
        // The disposable is kept on the fragment so the running save can be reached from there,
        // for example to dispose it.
        fragment.downloadDisposable = d
    }

    override fun onSuccess(t: String) {
        fragment.hideLoading()
        ToastHelper.makeText(activity, R.string.toast_message_download_complete, Toast.LENGTH_SHORT).show()
    }

    override fun onError(e: Throwable) {
        val manager = FirebaseRemoteConfigManager.getInstance()
        // With a configured ratio of 25, the error is reported when nextInt gives 0 to 24. A ratio
        // of 0 or less is treated as 100, so every error is reported.
        val reportRatio = manager.getLong("non_fatal_report_ratio",
                manager.defaults["non_fatal_report_ratio"] as Long)
        // only a sampled percentage of non-fatal errors is reported
        if ((if (reportRatio <= 0L) 100L else reportRatio).toInt() > Random.nextInt(0, 100)) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        fragment.hideLoading()
        ToastHelper.makeText(activity, R.string.toast_message_download_fail, Toast.LENGTH_SHORT).show()
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("type", "Download painting to SD card failed"),
                "ErrorMessage_onCreate")
    }
}
