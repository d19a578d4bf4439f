/*
 * Draws the picture to save on the calling thread and emits the path that ImageSaver returns. On
 * Thanksgiving, with a non-empty message and an existing card view, the card view itself is drawn
 * into a bitmap. Otherwise the task's finish image is copied, watermarked when the watermark view
 * is visible, and saved under the task title.
 */
package com.norsalix.art.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.ixvonix.lib.ImageSaver
import com.ixvonix.lib.DebugLog
import com.ixvonix.lib.WatermarkUtils
import com.ixvonix.lib.EmitterSource
import com.ixvonix.lib.ObservableCallable
import com.pubmatic.sdk.omsdk.R

class FinishedImageDownloadCallback(private val activity: TaskFinishedWithRecommendListActivity) :
    EmitterSource<String> {

    override fun subscribe(emitter: ObservableCallable.Emitter<String>) {
        val startTime = System.currentTimeMillis()
        val host = activity
        // Without a painting task nothing is emitted, so the subscriber receives neither success
        // nor error.
        val task = host.paintingTask ?: return

        val tgCardRoot = host.tgCard
        val tgTextLength = if (host.isThanksgiving) host.leaveMessageInput?.text?.length
            ?: 0 else 0
        if (host.isThanksgiving && tgTextLength != 0 && tgCardRoot != null) {
            // The bitmap takes the card's current size, so the card must already be laid out;
            // createBitmap rejects a zero width or height.
            val bitmap = Bitmap.createBitmap(tgCardRoot.width, tgCardRoot.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            tgCardRoot.draw(canvas)

            val tgCardDataPath =
                ImageSaver.save(host.contentResolver, bitmap, task.title, host.getString(R.string.app_name))
            bitmap.recycle()
            emitter.onSuccess(tgCardDataPath)
            return
        }

        // A mutable copy lets the watermark draw without touching the task's own image; a null
        // image throws NullPointerException here.
        val finishImage = task.getFinishImage(host)?.copy(Bitmap.Config.ARGB_8888, true)!!
        if (host.ivWatermark != null && host.ivWatermark!!.visibility == View.VISIBLE) {
            WatermarkUtils.apply(host, finishImage, host.screenType)
        }
        val dataPath = ImageSaver.save(
                host.contentResolver, finishImage, task.title, host.getString(R.string.app_name))
        finishImage.recycle()

        DebugLog.logDebug(
            "TaskFinishedWithRecommendListActivity",
            "downloadFinishedImage take " +
                    (System.currentTimeMillis() - startTime) +
                    " ms")
        emitter.onSuccess(dataPath)
    }
}
