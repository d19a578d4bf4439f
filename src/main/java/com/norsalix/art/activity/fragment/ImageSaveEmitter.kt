/*
 * Builds the bitmap to export for the fragment's task, saves it through ImageSaver and emits the
 * returned string as the Single's value. An Easter greeting with a typed message is saved as a
 * render of the greeting card layout. Otherwise the finished painting is used: it is decoded from
 * the executed-path file in test mode, watermarked unless the watermark view is gone, then saved
 * and recycled.
 */
package com.norsalix.art.activity.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ixvonix.lib.DebugLog
import com.ixvonix.lib.DeviceFeatures
import com.ixvonix.lib.ImageSaver
import com.ixvonix.lib.WatermarkUtils
import com.pubmatic.sdk.omsdk.R
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class ImageSaveEmitter(private val activity: FragmentActivity,
                       private val fragment: TaskDetailDialogFragment
) : SingleOnSubscribe<String> {
    override fun subscribe(emitter: SingleEmitter<String>) {
        val start = System.currentTimeMillis()
        val task = fragment.task
        if (task != null) {
            var bm: Bitmap

            val context = activity
            val view = fragment.greetingCardLayout
            if (fragment.isEasterGreeting) {
                val msg = fragment.leaveMessageInput?.text?.length ?: 0
                // An empty message or a missing layout falls through to saving the plain painting.
                if (msg == 0 || view == null) {
                    // skip write greeting card
                } else {
                    // Drawing the laid-out view onto a canvas of its current size captures the
                    // card as it appears on screen.
                    bm = Bitmap.createBitmap(view.width,
                            view.height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bm)
                    view.draw(canvas)

                    val uri = ImageSaver.save(activity.contentResolver, bm, task.title,
                            fragment.getString(R.string.app_name))
                    bm.recycle()
                    emitter.onSuccess(uri)
                    return
                }
            }

            bm = if (DeviceFeatures.isTestMode()) {
                val executedPath = task.getExecutedPath(context)
                // The file is decoded as a mutable bitmap so the watermark can draw onto it.
                val options = BitmapFactory.Options().apply {
                    inMutable = true
                }
                BitmapFactory.decodeFile(executedPath, options)
            } else {
                val bitmap = task.getFinishImage(context)
                // The copy makes a mutable ARGB_8888 bitmap that the watermark can draw on. A null
                // finished image throws a NullPointerException here.
                bitmap?.copy(Bitmap.Config.ARGB_8888, true)!!
            }

            if (fragment.ivWaterMark.visibility != View.GONE) {
                // add water mark
                WatermarkUtils.apply(context, bm, fragment.taskType)
            }

            val uri = ImageSaver.save(activity.contentResolver, bm, task.title,
                    fragment.getString(R.string.app_name))
            // The bitmap is recycled only after saving, because the save reads its pixels.
            bm.recycle()
            DebugLog.logDebug(TaskDetailDialogFragment.TAG, "downloadFinishedImage take ${System.currentTimeMillis() - start} ms")
            emitter.onSuccess(uri)
        }
    }
}
