/*
 * Draws a painting task at a chosen width into an RGB_565 bitmap, then fills single sections with
 * pixels from a supplied image. prepare must run first: it creates the bitmap and canvas, loads
 * contour paths from decrypted content or an SVG file and, unless noTexture is set, draws them.
 * renderSectionTo, paintSection and release are synchronized on the instance, so release cannot
 * interleave with a paint.
 */
package com.ixvonix.lib

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.PaintingTaskView

import java.io.File
import kotlin.random.Random

/**
 * Renders a painting task's contour paths into a bitmap and paints
 * single sections into it on demand.
 */
class PaintingTaskFrameRenderer(
    val task: PaintingTask,
    val targetWidth: Int,
    val noTexture: Boolean // When true, the contour paths are not drawn with the finish image.
) {
    /**
     * Null until prepare runs and again after release; renderSectionTo treats null or recycled as
     * invalid.
     */
    @JvmField var bitmap: Bitmap? = null
    var canvas: Canvas? = null
    /**
     * Shared by every paintSection call, which overwrites its shader each time.
     */
    val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var paths = ArrayList<ScaledPath>()

    /**
     * Keeps the task's aspect ratio, truncated: a 1000x1500 task at targetWidth 500 gives 750.
     */
    var targetHeight =
        (targetWidth.toFloat() / task.getWidth() * task.getHeight()).toInt()

    fun prepare(context: Activity) {
        bitmap =
            Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.RGB_565)
        bitmap?.let {
            canvas = Canvas(it)
        }

        canvas?.drawColor(Color.WHITE)

        // Encrypted content is used only when the pack flag is on and the crypt file exists; null
        // content is parsed as an empty string.
        if (AppConfig.encryptedPack && PaintingTask.isContentCryptFileExist(
                context,
                task.id
            )
        ) {
            val blobText =
                ContentDecryptor.decryptContent(
                    context,
                    task.id
                ).content
            ByteUtil.parseScaledPaths(paths, blobText ?: "")
        } else {
            // A null or empty path, or a missing file, leaves paths empty, so nothing is drawn
            // below.
            task.getContourSvgImagePath(context)?.takeIf { it.isNotEmpty() }
                ?.let { File(it) }
                ?.let {
                    if (it.exists()) {
                        DebugLog.logInfo("VideoGenerator", "has svg")
                        ByteUtil.readScaledPaths(paths, it, false)
                    } else {
                        DebugLog.logError("VideoGenerator", "no svg")
                    }
                }
        }

        val scale = targetWidth.toFloat() / task.getWidth()

        // With noTexture set, this block is skipped entirely and the bitmap stays plain white.
        if(!noTexture) {
            // The second argument is the rounded inverse of the scale: a 2000-wide task drawn at
            // 500 gives scale 0.25 and passes 4.
            val originalImage = task.getFinishImage(
                context, MathUtils.roundToInt(1.0f / scale)
            )

            for (scaledPath in paths.toList()) {

                scaledPath.translate(0f, 0f)
                scaledPath.setScale(scale)

                // Paths are textured with the finish image only when the default line colour is
                // disabled; otherwise the shader is cleared to null.
                val finishImage =
                    if (PaintingTaskView.isDefaultLineColorDisabled(context))
                        originalImage
                    else
                        null

                if (scaledPath.fillPaint.style == Paint.Style.FILL) {
                    scaledPath.fillPaint.shader =
                        finishImage?.let {
                            BitmapShader(
                                it,
                                Shader.TileMode.REPEAT,
                                Shader.TileMode.REPEAT
                            )
                        }
                    canvas?.drawPath(
                        scaledPath.path,
                        scaledPath.fillPaint
                    )
                }
                if (scaledPath.strokePaint.style == Paint.Style.STROKE) {
                    scaledPath.strokePaint.shader =
                        finishImage?.let {
                            BitmapShader(
                                it,
                                Shader.TileMode.REPEAT,
                                Shader.TileMode.REPEAT
                            )
                        }
                    canvas?.drawPath(
                        scaledPath.path,
                        scaledPath.strokePaint
                    )
                }

                // Puts the scale back to 1 after drawing, so the path objects are not left at this
                // renderer's scale.
                scaledPath.setScale(1.0f)
            }
        }
    }

    @Synchronized
    fun renderSectionTo(
        callback: BitmapCallback,
        sectionId: Int,
        originalImage: Bitmap?
    ) : Boolean {
        // The elvis operators bind tighter than &&, so either bitmap being null or recycled makes
        // this false.
        val isValid =
            bitmap?.let {
                !it.isRecycled
            } ?: false &&
                    originalImage?.let {
                        !it.isRecycled
                    } ?: false

        if (!isValid) {
            return false
        }

        val finalBitmap = paintSection(
            sectionId, originalImage
        )

        finalBitmap?.let {
            if (!it.isRecycled) {
                callback.onBitmapReady(it)
                return true
            }
        }

        return false
    }

    @Synchronized
    fun release() {
        bitmap?.recycle()
        bitmap = null
        canvas = null
    }

    @Synchronized
    fun paintSection(
        sectionId: Int,
        originalImage: Bitmap?
    ): Bitmap? {
        val targetBitmap = bitmap
        if (originalImage == null || originalImage.isRecycled) {
            return targetBitmap
        }
        for (sectionGroup in task.sectionGroupSet) {
            for (section in sectionGroup.sectionList) {
                if (section == null) {
                    continue
                }
                // Only the first section with a matching id is painted; an unknown id leaves the
                // bitmap untouched.
                if (section.id == sectionId) {
                    try {

                        val canvas =
                            canvas
                                ?: return targetBitmap

                        val path =
                            section.path

                        val matrix =
                            Matrix()

                        // The path is in task coordinates; scaling by 1/ratio moves it into the
                        // image's pixel space, where the CLAMP shader samples matching pixels, and
                        // the canvas scale maps that to the target width. With task 2000, image
                        // 1000 and target 500, the path is halved, then the canvas halves again: a
                        // net 0.25, equal to targetWidth / task width.
                        val ratio =
                            targetBitmap.let {
                                task.getWidth().toFloat() / originalImage.width
                            }

                        if (originalImage.width != targetWidth) {
                            canvas.save()

                            canvas.scale(
                                targetWidth.toFloat() / originalImage.width,
                                targetWidth.toFloat() / originalImage.width
                            )
                        }

                        matrix.setScale(
                            1f / ratio,
                            1f / ratio,
                            0f,
                            0f
                        )

                        // Path.transform changes the copy section.path returned, not the section.
                        path.transform(
                            matrix
                        )

                        fillPaint.shader =
                            BitmapShader(
                                originalImage,
                                Shader.TileMode.CLAMP,
                                Shader.TileMode.CLAMP
                            )

                        canvas.drawPath(
                            path,
                            fillPaint
                        )

                        // Uses the same condition as the save above, keeping save and restore
                        // paired.
                        if (originalImage.width != targetWidth) {
                            canvas.restore()
                        }
                    } catch (e : Throwable) {
                        // Report only a remotely configured percentage of non-fatal errors
                        val manager = FirebaseRemoteConfigManager.getInstance()
                        val reportRatio = manager.getLong(
                            "non_fatal_report_ratio",
                            manager.defaults["non_fatal_report_ratio"] as Long
                        )
                        // A ratio of 0 or below counts as 100, so every error is reported; a ratio
                        // of 30 reports when the draw from 0 to 99 is under 30.
                        if ((if (reportRatio <= 0L) 100L else reportRatio).toInt() > Random.nextInt(0, 100)) {
                            FirebaseCrashlytics.getInstance()
                                .recordException(e)
                        }
                    }
                    // The bitmap is returned whether or not drawing threw.
                    return targetBitmap
                }
            }
        }
        return targetBitmap
    }
}
