/*
 * Receives the badge bitmap that Glide delivers and writes it to shared images through the content
 * resolver, titled "Badge Quest" under the app name, then shows a completion toast. A failed load
 * and a failed save both end in a download-fail toast. A failed save is also printed and sampled
 * for Crashlytics reporting.
 */
package com.norsalix.art.activity.fragment

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.ImageSaver
import com.ixvonix.lib.ToastHelper
import com.paint.by.numbers.coloring.pages.christmas.R
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.paint.by.numbers.coloring.pages.christmas.R as OmR
import kotlin.random.Random

class BadgeImageTarget(private val activity: Activity) : CustomTarget<Bitmap>() {
    /**
     * Nothing needs releasing here, because the bitmap is not kept after onResourceReady.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        ToastHelper.makeText(activity, R.string.toast_message_download_fail, Toast.LENGTH_SHORT).show()
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        try {
            val name = "Badge Quest"
            // The cast requires an AppCompatActivity, and a ClassCastException here is caught like
            // any other save error.
            ImageSaver.save((activity as AppCompatActivity).contentResolver, resource, name,
                    activity.getString(OmR.string.app_name))
            activity.runOnUiThread {
                ToastHelper.makeText(activity, R.string.toast_message_download_complete, Toast.LENGTH_SHORT).show()
            }
            ToastHelper.makeText(activity, R.string.toast_message_download_complete, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
            val manager = FirebaseRemoteConfigManager.getInstance()
            // With a ratio of 30, the error is reported when nextInt yields 0 to 29, which is
            // about 30 percent of errors. A ratio of 0 or less becomes 100, so every error is
            // reported.
            val reportRatio = manager.getLong("non_fatal_report_ratio",
                    manager.defaults["non_fatal_report_ratio"] as Long)
            // only a sampled percentage of non-fatal errors is reported
            if ((if (reportRatio <= 0L) 100L else reportRatio).toInt() > Random.nextInt(0, 100)) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            ToastHelper.makeText(activity, R.string.toast_message_download_fail, Toast.LENGTH_SHORT).show()
        }
    }
}
