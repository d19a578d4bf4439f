package com.ixvonix.lib

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapRegionDecoder
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.graphics.pdf.PdfRenderer
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.Section
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import kotlin.math.max

/**
 * The drawing side of one open painting: the finished-image decoders, the executing bitmap (the
 * picture as coloured so far, in task pixels), and the paints the canvas view draws with.
 * PaintingResourceTask (kind 3) fills it in off the main thread.
 */
class PaintingSession(@JvmField val task: PaintingTask) {

    /** Told about load problems while the resources are prepared. */
    interface DrawingCallback {
        fun onLoadFailed() {}

        fun onContourMissing() {}
    }

    /** 0 idle, 2 loading, 3 ready, -1 failed. */
    @JvmField
    var loadState = 0

    /** 1 draws the finished image greyed out under the unfilled sections. */
    @JvmField
    var showGray = 0

    /** 1 hides the number labels (blind mode). */
    @JvmField
    var blind = 0

    /** False when the session only previews the picture. */
    @JvmField
    var isColoringMode = true

    @JvmField
    var hasExecutedSections = false

    @JvmField
    var contourLoaded = false

    @JvmField
    var regionDecoder: BitmapRegionDecoder? = null

    @JvmField
    var secondRegionDecoder: BitmapRegionDecoder? = null

    @JvmField
    var pdfPage: PdfRenderer.Page? = null

    /** Finished-image pixels per task pixel. */
    @JvmField
    var scaleX = 1f

    @JvmField
    var scaleY = 1f

    @JvmField
    var executingBitmap: Bitmap? = null

    @JvmField
    var executingCanvas: Canvas? = null

    @JvmField
    val bitmapSize = Point()

    @JvmField
    var hookRef: WeakReference<SessionHook>? = null

    /** Bitmaps of finished animation layers with their bounds in task pixels. */
    @JvmField
    val animMasks: MutableList<Pair<Bitmap, RectF>> = ArrayList()

    private val sectionMap = HashMap<Int, Section>()

    @JvmField
    val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#666666")
        textAlign = Paint.Align.CENTER
    }

    @JvmField
    val activatedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#9E9E9E")
        style = Paint.Style.FILL
    }

    @JvmField
    val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    @JvmField
    val boundPaint = Paint().apply {
        color = Color.parseColor("#F5F5F5")
        style = Paint.Style.FILL
    }

    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)

    init {
        instanceCount++
    }

    fun computeScaleX(): Float {
        val decoder = regionDecoder ?: return 1f
        return decoder.width.toFloat() / task.getWidth(decoder.width)
    }

    fun computeScaleY(): Float {
        val decoder = regionDecoder ?: return 1f
        return decoder.height.toFloat() / task.getHeight(decoder.height)
    }

    /** True when the finished image is exactly task-sized. */
    fun isOriginalScale(): Boolean = scaleX == 1f && scaleY == 1f

    /** Checks that the task has sections to colour. */
    fun prepareSections(context: Context, taskId: String): Boolean =
        taskId == task.id && task.getTotalSectionCount() > 0

    /** Indexes the sections by id. */
    fun buildSectionMap(context: Context) {
        sectionMap.clear()
        for (group in task.sectionGroupSet) for (section in group.sectionList) sectionMap[section.id] = section
    }

    fun findSectionById(id: Int): Section? = sectionMap[id]

    /** Makes sure the task folder exists, so the executed files can be written there. */
    fun openExecutedBitmap(context: Context) {
        File(PaintingTask.getTaskFolder(context, task.id)).mkdirs()
    }

    fun hasContourResource(context: Context, taskId: String): Boolean =
        File(PaintingTask.getTaskFolder(context, taskId) + PaintingTask.CONTOUR).exists()

    /** The contour is shown by the view from its file; this only records that it is there. */
    fun loadContour(context: Context) {
        contourLoaded = hasContourResource(context, task.id)
    }

    /** Encrypted packs are not decoded: the load is reported as failed. */
    fun loadEncryptedFinishedImage(context: Context) {
        regionDecoder = null
    }

    fun openEncryptedPdf(context: Context, listener: DrawingCallback) {
        listener.onLoadFailed()
    }

    fun isReady(): Boolean = executingBitmap?.isRecycled == false

    /** Labels and the highlight are drawn while there is something left to colour. */
    fun isSectionGroupIdDrawable(): Boolean =
        blind != 1 && isReady() && task.executeStatus != ExecuteStatus.Done

    /**
     * Smallest label radius, in view pixels, that is still drawn; it shrinks as the user zooms in
     * past fit-to-width ([fontScale] is that zoom).
     */
    fun getLabelRadiusLimit(fontScale: Float): Float {
        val density = android.content.res.Resources.getSystem().displayMetrics.density
        return max(4f * density, 8f * density / max(1f, fontScale))
    }

    /** Draws the executing bitmap with task point (0,0) at (x, y) and [scale] view px per task px. */
    fun drawPaintedSection(canvas: Canvas, x: Float, y: Float, scale: Float) {
        val bitmap = executingBitmap ?: return
        if (bitmap.isRecycled) return
        val s = scale * task.getWidth(bitmap.width) / bitmap.width
        canvas.save()
        canvas.translate(x, y)
        canvas.scale(s, s)
        canvas.drawBitmap(bitmap, 0f, 0f, bitmapPaint)
        canvas.restore()
    }

    /**
     * Saves the executing bitmap as "executed565" (or "executed" when it has alpha) and a preview;
     * an "executedTmp" marker is kept while writing so a broken save is discarded on the next load.
     */
    @Synchronized
    fun saveExecutedBitmap(context: Context) {
        val bitmap = executingBitmap ?: return
        if (bitmap.isRecycled) return
        val tmp = File(task.getExecutedTmpPath(context))
        tmp.parentFile?.mkdirs()
        tmp.writeText(System.currentTimeMillis().toString())
        val target = File(if (bitmap.config == Bitmap.Config.RGB_565) task.getExecuted565Path(context) else task.getExecutedPath(context))
        FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val previewWidth = minOf(512, bitmap.width)
        val preview = Bitmap.createScaledBitmap(bitmap, previewWidth, max(1, bitmap.height * previewWidth / bitmap.width), true)
        FileOutputStream(task.getPreviewPath(context)).use { preview.compress(Bitmap.CompressFormat.PNG, 100, it) }
        if (preview !== bitmap) preview.recycle()
        tmp.delete()
    }

    fun release() {
        regionDecoder?.recycle()
        secondRegionDecoder?.recycle()
        regionDecoder = null
        secondRegionDecoder = null
        executingCanvas = null
        executingBitmap?.recycle()
        executingBitmap = null
        for (mask in animMasks) mask.first.recycle()
        animMasks.clear()
    }

    companion object {
        /** Sessions created so far in this process. */
        @JvmField
        var instanceCount = 0
    }
}
