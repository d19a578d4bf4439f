/*
 * Renders a painting task to a PNG in two variants. Each one fills every section path with its
 * group's delegate colour on a bitmap of the task's size, draws the scaled contour paths on top,
 * and compresses at quality 100. exportPng takes the contour from ContourDecryptor for the task id
 * and writes to the task's finished-image path; renderContourToPng reads the contours from a given
 * file and writes to a given path. Both do blocking bitmap work and file I/O, so they must run off
 * the main thread.
 */
package com.ixvonix.lib

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.WorkerThread
import com.norsalix.art.PaintingApplication
import com.norsalix.art.model.PaintingTask
import java.io.File
import java.io.FileOutputStream

@WorkerThread
fun exportPng(context: Context, paintingTask: PaintingTask) {
    val image = Bitmap.createBitmap(
        paintingTask.getWidth(), paintingTask.getHeight(), Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(image)
    for (sectionGroup in paintingTask.sectionGroupSet) {
        val color = sectionGroup.delegateColor
        // The section list is copied before iterating, so the loop walks a snapshot.
        for (section in sectionGroup.sectionList.toMutableList()) {
            val path = section.path
            val colorPaint = Paint()
            colorPaint.color = color
            canvas.drawPath(path, colorPaint)
        }
    }
    val scaledPathList = mutableListOf<ScaledPath>()
    // Only the third element of the decrypted triple holds the contour text; a null becomes an
    // empty string for the parser.
    val contour = ContourDecryptor.decrypt(context, paintingTask.id).third
    ByteUtil.parseScaledPaths(scaledPathList, contour ?: "")
    // Contours are laid out for a width of 2048 units, so a canvas 1024 pixels wide gives a scale
    // of 0.5.
    val scale = canvas.width.toFloat() / 2048
    for (scaledPath in scaledPathList) {
        scaledPath.setScale(scale)
        scaledPath.setStrokeWidth(1.0f)
        scaledPath.translate(0.0f, 0.0f)
        // Shaders are cleared so fills and strokes draw in their plain paint colours.
        if (scaledPath.fillPaint.style === Paint.Style.FILL) {
            scaledPath.fillPaint.shader = null
            canvas.drawPath(scaledPath.path, scaledPath.fillPaint)
        }
        if (scaledPath.strokePaint.style === Paint.Style.STROKE) {
            scaledPath.strokePaint.shader = null
            canvas.drawPath(scaledPath.path, scaledPath.strokePaint)
        }
    }
    // The output path is resolved with the held activity if there is one, then the holder's
    // context, then the application context.
    val appContext = ActivityRefHolder.activityRef?.get() as? Context
        ?: AppContextHolder.getContext()
        ?: PaintingApplication.appContext!!
    val fileOutputStream =
        FileOutputStream(paintingTask.getFinishedImagePath(appContext))
    fileOutputStream.use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

@WorkerThread
fun renderContourToPng(
    context: Context,
    paintingTask: PaintingTask,
    contourSvgPath: String,
    finishedImagePath: String
) {
    val image = Bitmap.createBitmap(
        paintingTask.getWidth(), paintingTask.getHeight(), Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(image)
    for (sectionGroup in paintingTask.sectionGroupSet) {
        val color = sectionGroup.delegateColor
        for (section in sectionGroup.sectionList.toMutableList()) {
            val path = section.path
            val colorPaint = Paint()
            colorPaint.color = color
            canvas.drawPath(path, colorPaint)
        }
    }
    val contourFile = File(contourSvgPath)
    // With no contour file, the PNG holds only the coloured sections.
    if (contourFile.exists()) {
        val scaledPathList = mutableListOf<ScaledPath>()
        ByteUtil.readScaledPaths(scaledPathList, contourFile, false)
        val scale = canvas.width.toFloat() / 2048
        for (scaledPath in scaledPathList) {
            scaledPath.setScale(scale)
            scaledPath.setStrokeWidth(1.0f)
            scaledPath.translate(0.0f, 0.0f)
            if (scaledPath.fillPaint.style === Paint.Style.FILL) {
                scaledPath.fillPaint.shader = null
                canvas.drawPath(scaledPath.path, scaledPath.fillPaint)
            }
            if (scaledPath.strokePaint.style === Paint.Style.STROKE) {
                scaledPath.strokePaint.shader = null
                canvas.drawPath(scaledPath.path, scaledPath.strokePaint)
            }
        }
    }
    val fileOutputStream = FileOutputStream(finishedImagePath)
    fileOutputStream.use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
