/*
 * Reacts to the result of a sign-in. On success, it shows a non-cancelable UploadDialog if the
 * sign-in began from the upload button, then reports the event and clears the click source. It
 * then sets the sync status to "SYNCING" and starts the device-info check, whose result goes to
 * LoginCheckCallback. On failure, it shows a toast, reports "fail" and clears the click source.
 */
package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.ixvonix.lib.EventTrackerHolder
import com.ixvonix.lib.PreferenceLogger
import com.ixvonix.lib.ToastHelper
import com.paint.by.numbers.coloring.pages.christmas.R

class LoginResultListener(
    private val activity: FragmentActivity,
    private val fragment: PaintingTaskListFragment
) : PreferenceLogger.SignInListener {
    override fun onSignInSuccess() {
        if (fragment.lastClickSource == "click_upload_button") {
            val fm = activity.supportFragmentManager
            val dialogFragment = UploadDialog()
            dialogFragment.isCancelable = false
            dialogFragment.show(fm, "upload_dialog")
        }
        // The report reads lastClickSource, so it must run before the source is cleared on the
        // next line; swapping the two would always send an empty "from".
        reportEvent("Login_onCreate", "success")
        fragment.lastClickSource = null

        PreferenceLogger.saveSyncStatus(activity, "SYNCING")
        PreferenceLogger.checkDeviceInfo(activity, LoginCheckCallback(activity, fragment))
    }

    override fun onSignInFailed() {
        ToastHelper.makeText(activity, fragment.getString(R.string.log_in_failed), Toast.LENGTH_LONG).show()
        reportEvent("Login_onCreate", "fail")
        fragment.lastClickSource = null
    }

    private fun reportEvent(event: String, result: String) {
        EventTrackerHolder.Reporter.reportEvent(Bundle().apply {
            // Example: "click_upload_button" gives "upload", and any other source, null included,
            // gives "".
            putString("from", if (fragment.lastClickSource == "click_upload_button") "upload" else "")
            putString("result", result)
        }, event)
    }
}
