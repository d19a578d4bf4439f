/*
 * Builds a plain AlertDialog at construction and keeps the promotion data as public properties. A
 * listener set through listener is forwarded straight to the dialog. The positive button calls
 * openStore, which opens gpUrl and then reports the click with gpUrl and source.
 */
package com.ixvonix.lib

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

/**
 * Recommends another app (name, brief and description); "Install" opens its store page [gpUrl].
 * [dialog] is built at once; the owner shows it and hears its dismissal through [listener].
 */
class AppPromoteDialog(
    private val activity: FragmentActivity,
    val name: String,
    val style: Int,
    val gpUrl: String,
    val promoteImage: String,
    val brief: String,
    val description: String,
    val source: String
) {
    var listener: DialogInterface.OnDismissListener? = null
        set(value) {
            field = value
            // Forwarding in the setter lets a listener set after construction reach the
            // already-built dialog; setting null removes it.
            dialog?.setOnDismissListener(value)
        }

    var dialog: Dialog? = AlertDialog.Builder(activity)
        .setTitle(name)
        .setMessage(if (description.isNotEmpty()) "$brief\n\n$description" else brief)
        .setPositiveButton("Install") { _, _ -> openStore() }
        .setNegativeButton(android.R.string.cancel, null)
        .create()

    private fun openStore() {
        try {
            // The event is reported only after startActivity returns, so a failed launch is not
            // counted as an install click.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(gpUrl)))
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("app", gpUrl, "from", source), "AppTransfer_Install_onClick")
        } catch (e: Exception) {
            // If no app can open gpUrl, startActivity throws ActivityNotFoundException. It is
            // logged here, and nothing is reported.
            DebugLog.logDebug("AppPromoteDialog", "no app for $gpUrl: $e")
        }
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
