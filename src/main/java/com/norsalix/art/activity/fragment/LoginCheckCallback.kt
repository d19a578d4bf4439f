/*
 * Handles the outcome of the device-info check made after sign-in. A failure is logged, the user
 * sees a long "log in failed" toast, and the sync status is saved as "FAILED". The three sign-in
 * outcomes act only while the fragment still has an activity. One runs a sync. The other two sign
 * in again, passing true for the keep-animation case and false for the plain case.
 * SignInRetryListener is only an alias of SyncCallback, so every path here builds the same
 * callback type.
 */
package com.norsalix.art.activity.fragment

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.ixvonix.lib.DebugLog
import com.ixvonix.lib.PreferenceLogger
import com.ixvonix.lib.SyncCallback as SignInRetryListener
import com.ixvonix.lib.SyncCallback
import com.ixvonix.lib.ToastHelper
import com.paint.by.numbers.coloring.pages.christmas.R

class LoginCheckCallback(
    private val activity: FragmentActivity,
    private val fragment: PaintingTaskListFragment
) : PreferenceLogger.DeviceCheckListener {

    override fun onCheckFailed(e: Throwable) {
        DebugLog.logDebug(PaintingTaskListFragment.TAG, "check device info failed: ${e.message}")
        ToastHelper.makeText(activity, activity.getString(R.string.log_in_failed), Toast.LENGTH_LONG).show()
        PreferenceLogger.saveSyncStatus(activity, "FAILED")
    }

    override fun onSignInWithSync() {
        // These use the fragment's current activity rather than the stored one, so a detached
        // fragment makes the call a no-op.
        fragment.activity?.let {
            PreferenceLogger.sync(it, SyncCallback(it, fragment))
        }
    }

    override fun onSignInKeepingAnimation() {
        fragment.activity?.let {
            PreferenceLogger.signIn(it, SignInRetryListener(it, fragment), true)
        }
    }

    override fun onSignIn() {
        fragment.activity?.let {
            PreferenceLogger.signIn(it, SignInRetryListener(it, fragment), false)
        }
    }
}
