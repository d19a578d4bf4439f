/*
 * Runs the share export as a stream-based task: it opens the cache file, picks one of three render
 * paths from feature flags and activity state, writes the bitmap, flushes, hands the file off and
 * signals the emitter. The jigsaw path builds a larger RGB_565 canvas with padding and overlays
 * and saves JPEG; the preview path draws the preview view; the fallback copies the finished image
 * with an optional watermark, both as PNG. The output stream lives in the shared holder so it can
 * be closed in finally.
 */
package com.ixvonix.lib

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import com.paint.by.numbers.coloring.pages.christmas.R
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.model.PaintingTask
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlin.math.roundToInt

/**
 * Renders the finished painting into the cache file "share.jpg" and hands it to ShareUtils.
 * Errors reach the emitter, and the stream is always closed.
 */
class ShareImageWriter(
    val activity:TaskFinishedWithRecommendListActivity,
    val fos:OutputHolder<OutputStream>,
    val task:PaintingTask) : StreamWriter {

    /**
     * Any exception, including a failed !! on a missing finish image or stream, is routed to
     * emitter.onError rather than thrown.
     */
    @Throws(IOException::class)
    override fun subscribe(emitter: TaskObservable.Emitter): Unit {
        try {
            val cache = File(activity.cacheDir,"share.jpg")
            fos.value = FileOutputStream(cache)

            var hasPreview = false
            // A preview is used only when text preview sharing is on, the activity shows it, the
            // text box is non-empty and a preview view exists.
            if (FeatureFlags.isTextPreviewShare() && activity.showPreview) {
                hasPreview = ((activity.textInput?.text?.length ?: 0) != 0 && activity.previewView != null);
            }

            if (!FeatureFlags.isTextPreviewShare() && !FeatureFlags.isPngShare()) {
                if (FeatureFlags.isJigsawShare()) {
                    val finishImage = activity.paintingTask?.getFinishImage(activity)!!
                    val bitmap: Bitmap
                    val scale: Float
                    val realViewScale: Float
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
                    // The canvas is larger than the image so padding can frame it; plain jigsaw
                    // keeps scale 1 and no padding.
                    realViewScale = if (FeatureFlags.isPlainJigsawShare()) {
                        1f
                    } else {
                        if (activity.layoutMode == 2) 1.2307693f else 1.31578947f
                    }
                    scale = if (!FeatureFlags.isPlainJigsawShare()) {
                        if (activity.layoutMode == 2) 1.33333333f else 1.31578947f
                    } else {
                        1f
                    }
                    // Example with layoutMode 2 and a 1000x1000 image: width 1230.77 rounds to
                    // 1231, height 1333.33 to 1333, then padding is 115 by 167 pixels.
                    val realWidth = finishImage.width * realViewScale
                    val realHeight = finishImage.height * scale
                    bitmap = Bitmap.createBitmap(realWidth.roundToInt(), realHeight.roundToInt(), Bitmap.Config.RGB_565)
                    val canvas = Canvas(bitmap)
                    val imgPadW: Int
                    val imgPadH: Int
                    val outBitmap: Bitmap?
                    val maskBitmap: Bitmap
                    imgPadW = if (FeatureFlags.isPlainJigsawShare()) {
                        0
                    } else {
                        (if (activity.layoutMode == 2) bitmap.width * 0.09375f else bitmap.width * 0.12f).roundToInt()
                    }
                    imgPadH = if (FeatureFlags.isPlainJigsawShare()) {
                        0
                    } else {
                        (if (activity.layoutMode == 2) bitmap.height * 0.125f else bitmap.height * 0.12f).roundToInt()
                    }
                    canvas.drawBitmap(finishImage, null, Rect(imgPadW, imgPadH, bitmap.width - imgPadW, bitmap.height - imgPadH), paint)
                    // The source image is no longer needed once drawn, so its memory is released
                    // early.
                    finishImage.recycle()
                    outBitmap = bitmap
                    val cordBitmapResId = if (activity.layoutMode == 2) R.drawable.img_jigsaw_share_mask_landscape else R.drawable.img_jigsaw_share_mask_square
                    if (!FeatureFlags.isPlainJigsawShare()) {
                        // Mask over the padded image, then a full-size overlay and a corner badge
                        maskBitmap = BitmapFactory.decodeResource(activity.resources, cordBitmapResId)
                        canvas.drawBitmap(maskBitmap, null, Rect(imgPadW, imgPadH, bitmap.width - imgPadW, bitmap.height - imgPadH), paint)
                        canvas.drawBitmap(BitmapFactory.decodeResource(activity.resources, 0), null, Rect(0, 0, outBitmap.width, outBitmap.height), paint)
                        val badge = BitmapFactory.decodeResource(activity.resources, 0)
                        val badgeSize = (if (activity.layoutMode == 2) outBitmap.width * 0.278125f else outBitmap.width * 0.356f).roundToInt()
                        canvas.drawBitmap(badge, null, Rect(0, 0, badgeSize, badgeSize), paint)
                    }
                    // The watermark is drawn only when the on-screen watermark view is visible,
                    // matching what the user sees.
                    val watermarkView = activity.ivWatermark
                    if (watermarkView != null && watermarkView.visibility == View.VISIBLE)
                        WatermarkUtils.apply(activity, bitmap, activity.layoutMode)
                    // JPEG at quality 90 suits the opaque RGB_565 bitmap.
                    outBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos.value!!)

                }
            } else {
                val previewView = activity.previewView
                val shareBitmap: Bitmap?
                if (hasPreview && previewView != null) {
                    // The preview view is rendered at its current on-screen size into an ARGB
                    // bitmap.
                    shareBitmap = Bitmap.createBitmap(previewView.width, previewView.height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(shareBitmap)
                    previewView.draw(canvas)
                    val outBitmap = shareBitmap
                    outBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos.value!!)
                    outBitmap.recycle()
                } else {
                    // The copy is mutable so the watermark can be drawn onto it.
                    shareBitmap = task.getFinishImage(activity)?.copy(Bitmap.Config.ARGB_8888, true)
                    val outBitmap = shareBitmap!!
                    val watermarkView = activity.ivWatermark
                    if (watermarkView != null && watermarkView.visibility == View.VISIBLE)
                        WatermarkUtils.apply(activity, outBitmap, activity.layoutMode)
                    outBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos.value!!)
                    outBitmap.recycle()
                }
            }

            // Flush before sharing so the file holds all bytes when it is handed off.
            fos.value?.flush()
            ShareUtils.shareImage(activity, cache)
            emitter.onComplete()

        } catch (e: Exception) {
            emitter.onError(e)
        } finally {
            // Runs on both success and error; a null holder means the file was never opened.
            fos.value?.close()
        }
    }
}
