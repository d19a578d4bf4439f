/*
 * Saves the bundled banner image to the media store under a fixed title, with the app name as its
 * description. It then toasts success; on any exception it toasts failure and reports the
 * exception.
 */
package com.norsalix.art.activity.fragment

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import com.ixvonix.lib.MediaStoreUtils
import com.ixvonix.lib.ToastHelper
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.paint.by.numbers.coloring.pages.christmas.R

suspend fun Activity.downloadFinishBanner() {
    try {
        // The as? cast yields null when the drawable is not a BitmapDrawable, and that null bitmap
        // is passed on as it is.
        val bitmap = (ResourcesCompat.getDrawable(resources, R.drawable.img_constellation_banner, theme) as? BitmapDrawable)?.bitmap
        // Save the banner to photo
        MediaStoreUtils.insertImage(
            contentResolver,
            bitmap,
            "12 Constellations Gacha",
            getString(R.string.app_name)
        )
        // Notify the user
        runOnUiThread {
            // The toasts go through runOnUiThread because this suspend function may be resumed off
            // the main thread.
            ToastHelper.makeText(this, R.string.image_saved, Toast.LENGTH_SHORT).show()
        }
    } catch (e : Exception) {
        // Notify the user
        runOnUiThread {
            ToastHelper.makeText(this, R.string.toast_message_download_fail, Toast.LENGTH_SHORT).show()
        }
        FirebaseRemoteConfigManager.reportExceptionToFirebase(e)
    }
}
