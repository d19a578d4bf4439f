package com.ixvonix.lib

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.pdf.PdfRenderer
import com.norsalix.art.model.ExecuteStatus
import io.reactivex.disposables.Disposable
import kotlin.math.max

/**
 * Renders the part of a session's PDF page that the canvas view shows, at the view's current zoom,
 * so a zoomed-in preview stays sharp where the executing bitmap (rendered once at image size)
 * would blur. DispatchRunnable13 kind 14 starts a render off the main thread ([RenderCallable]),
 * [RenderObserver] hands the frame back on the main thread, and the view draws the latest frame
 * with [draw].
 *
 * [coordWidth] is the width of the view's source space (PaintingTaskView.coordSize.x): the view's
 * scale is in view pixels per source pixel. [redraw] is run when a new frame has arrived.
 */
class PageRegionRenderer(
    @JvmField val session: PaintingSession,
    private val coordWidth: Int,
    private val redraw: Runnable
) {
    /** Set while a render runs on the background thread; the view starts no second one meanwhile. */
    @Volatile
    var isBusy = false

    /** The render whose frame has not been delivered yet; a newer view state disposes it. */
    @JvmField
    var pendingDisposable: Disposable? = null

    private var frame: Bitmap? = null
    private var frameX = 0f
    private var frameY = 0f
    private var frameScale = 1f
    private val framePaint = Paint(Paint.FILTER_BITMAP_FLAG)

    /**
     * Only a preview (not the colouring canvas) with an open PDF page is rendered, and only when the
     * page shows what the picture looks like: the task is done, or nothing of it is coloured yet.
     */
    fun isReady(): Boolean =
        !session.isColoringMode && session.pdfPage != null && session.isReady() &&
            (session.task.executeStatus == ExecuteStatus.Done || !session.hasExecutedSections)

    /** View pixels per task pixel at the view scale [viewScale] (a task without a size counts as source-sized). */
    private fun taskScale(viewScale: Float): Float = viewScale * coordWidth / session.task.getWidth(coordWidth)

    /**
     * Renders a [width] x [height] view-sized frame in which the task origin lies at ([x], [y]).
     * The page spans the whole task, so page points are first scaled to task pixels, then to view
     * pixels. Throws IllegalStateException when the page is gone (closed with its session).
     */
    fun render(viewScale: Float, x: Float, width: Int, y: Float, height: Int): Bitmap {
        val page = session.pdfPage ?: throw IllegalStateException("no PDF page open")
        val bitmap = Bitmap.createBitmap(max(1, width), max(1, height), Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        val scale = taskScale(viewScale)
        val scaleX = scale * session.task.getWidth(coordWidth) / page.width
        // A task without a height keeps the page's aspect ratio.
        val scaleY = if (session.task.getHeight() > 0) scale * session.task.getHeight() / page.height else scaleX
        val matrix = Matrix()
        matrix.setScale(scaleX, scaleY)
        matrix.postTranslate(x, y)
        // A PDF page renders one bitmap at a time.
        synchronized(page) {
            page.render(bitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        }
        return bitmap
    }

    /** A frame rendered for origin ([x], [y]) at view scale [viewScale] replaces the earlier one. */
    fun onFrame(bitmap: Bitmap, x: Float, y: Float, viewScale: Float) {
        val old = frame
        frame = bitmap
        frameX = x
        frameY = y
        frameScale = viewScale
        if (old != null && old !== bitmap) old.recycle()
        redraw.run()
    }

    /**
     * Draws the latest frame for the view's current origin ([x], [y]) and scale: a frame rendered
     * for another state is moved and stretched to match until the next one arrives.
     */
    fun draw(canvas: Canvas, x: Float, y: Float, viewScale: Float) {
        val bitmap = frame ?: return
        if (bitmap.isRecycled || !isReady()) return
        val ratio = viewScale / frameScale
        canvas.save()
        canvas.translate(x - frameX * ratio, y - frameY * ratio)
        canvas.scale(ratio, ratio)
        canvas.drawBitmap(bitmap, 0f, 0f, framePaint)
        canvas.restore()
    }

    /** Drops the pending render and the frame. */
    fun release() {
        pendingDisposable?.dispose()
        pendingDisposable = null
        frame?.recycle()
        frame = null
    }
}
