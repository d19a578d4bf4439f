/*
 * Writes the banner image into the cache file gacha_share.jpg and passes that file to the share
 * helper. On failure it shows a toast and reports the exception, and the stream is closed in every
 * case.
 */
package com.norsalix.art.activity.fragment

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import com.ixvonix.lib.ShareUtils
import com.ixvonix.lib.ToastHelper
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.paint.by.numbers.coloring.pages.christmas.R
import java.io.File
import java.io.FileOutputStream

suspend fun Activity.shareFinishBanner() {
    var fos: FileOutputStream? = null
    try {
        val file = File(cacheDir, "gacha_share.jpg")
        fos = FileOutputStream(file)
        // PNG is lossless, so the quality value 90 does not change the output.
        ResourcesCompat.getDrawable(resources, R.drawable.img_constellation_banner, theme)
            ?.let {
                (it as? BitmapDrawable)?.bitmap
            }?.compress(
                Bitmap.CompressFormat.PNG,
                90,
                fos
            )
        // Flushing before the share makes sure the written bytes reach the file before another app
        // reads it.
        fos.flush()
        ShareUtils.shareImage(this, file)
    } catch (e: Exception) {
        ToastHelper.makeText(this, R.string.toast_message_share_fail, Toast.LENGTH_SHORT).show()
        FirebaseRemoteConfigManager.reportExceptionToFirebase(e)
    } finally {
        // fos is still null here if the FileOutputStream constructor threw, so the safe call skips
        // close.
        fos?.close()
    }
}
