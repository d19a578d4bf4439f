package com.norsalix.art.activity.fragment

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import com.ixvonix.lib.ToastHelper
import com.paint.by.numbers.coloring.pages.christmas.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Puts the constellation banner into the photo gallery; null when that failed. */
internal fun saveConstellationBanner(activity: FragmentActivity): Uri? = try {
    val bitmap = BitmapFactory.decodeResource(activity.resources, R.drawable.img_constellation_banner)
    MediaStore.Images.Media.insertImage(activity.contentResolver, bitmap, "constellations", null)?.let { Uri.parse(it) }
} catch (e: Exception) {
    null
}

/** Saves the constellation banner to the gallery (run on IO) and tells the user how it went. */
class ConstellationImageSaveTask(val activity: FragmentActivity, val unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val uri = saveConstellationBanner(activity)
        withContext(Dispatchers.Main) {
            val text = if (uri != null) R.string.constellation_saved else R.string.toast_message_download_fail
            ToastHelper.makeText(activity, text, 0).show()
        }
    }
}

/** Shares the constellation banner (saved to the gallery first) through the system share sheet. */
class ConstellationImageShareTask(val activity: FragmentActivity, val unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val uri = saveConstellationBanner(activity)
        withContext(Dispatchers.Main) {
            if (uri == null) {
                ToastHelper.makeText(activity, R.string.toast_message_share_fail, 0).show()
            } else {
                val intent = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                activity.startActivity(Intent.createChooser(intent, null))
            }
        }
    }
}
