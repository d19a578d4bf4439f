/*
 * One object implements three interfaces, and each entry point reads its kind and its three
 * untyped slots differently. execute stores a pending event for a destination and then schedules
 * work for that destination. subscribe either unlocks one task picked in search and completes, or,
 * for any other kind, loads a painting session's decoders and builds its executingBitmap
 * synchronously on the calling thread. That bitmap comes from the first available source among the
 * cached files, a preview or a fresh drawing, and is then wrapped in the session's
 * executingCanvas. On the painting path the emitter completes unless the subscriber is found
 * disposed at one of two checkpoints.
 */
package com.ixvonix.lib

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.pdf.PdfRenderer
import com.norsalix.art.activity.SearchActivity
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.PaintingTaskView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.io.File

/**
 * Shared task object. [execute] stores an event and schedules work for it;
 * [write] either unlocks a task picked in [SearchActivity] (kind 2) or
 * prepares the region decoders and the executing bitmap of a painting.
 */
class PaintingResourceTask(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val argument: Any?,
    @JvmField val extra: Any?,
) : TaskGuard.WorkerTask, ListenerList.Event<PlayerAnalyticsListener>, StreamWriter {
    /**
     * The event is persisted before schedule is called for the same destination, so the steps
     * always run in that order, and the method always returns null.
     */
    override fun execute(): Any? {
        val t = owner as TransportEventScheduler
        val destination = argument as EventDestination
        val event = extra as PendingEvent
        t.eventStore.persist(destination, event)
        t.workScheduler.schedule(destination, 1)
        return null
    }

    override fun invoke(arg: PlayerAnalyticsListener) {
        arg.javaClass
    }

    override fun subscribe(emitter: TaskObservable.Emitter) {
        when (kind) {
            2 -> {
                val t = owner as SearchActivity
                val task = argument as PaintingTaskBrief
                val unlockBy = extra as String
                // Unlocks exactly one task id under the given unlock source string and completes
                // right away, with no disposal check in this branch.
                UnlockTaskViewModel.unlockTasks(unlockBy, listOf(task.id))
                emitter.onComplete()
            }
            else -> {
        val t = owner as PaintingSession
        val context = argument as Context
        val listener = extra as PaintingSession.DrawingCallback
        // findTaskBrief is tried first, and queryTaskBrief runs only when it returns null. If both
        // miss, showGray and blind default to 0 below.
        var baseInfo: PaintingTaskBrief? = PaintingTaskStore.findTaskBrief(t.task.id)
        if (baseInfo == null) {
            baseInfo = PaintingTaskStore.queryTaskBrief(t.task.id)
        }

        t.showGray = baseInfo?.showGray ?: 0
        t.blind = baseInfo?.blind ?: 0
        // The encrypted path runs only when the app uses encrypted packs and the task's crypt file
        // exists. Otherwise the plain finished image file is read.
        if (AppConfig.encryptedPack && PaintingTask.Companion.isContentCryptFileExist(
                context,
                t.task.id
            )
        ) {
            // Both loads start at once on the IO dispatcher, and runBlocking waits on both joins,
            // so they run in parallel while this thread is held until both finish.
            val ioScope = CoroutineScope(Dispatchers.IO)

            val finishedImageDeferred = ioScope.launch { t.loadEncryptedFinishedImage(context) }
            val openPdfDeferred = ioScope.launch { t.openEncryptedPdf(context, listener) }
            runBlocking {
                finishedImageDeferred.join()
                openPdfDeferred.join()
            }
        } else {
            val fileDescriptor = t.task.getFinishedImagePath(context)
            // Two separate region decoders are opened on the same finished image; the section
            // tiling below decodes through regionDecoder.
            t.regionDecoder = BitmapRegionDecoder.newInstance(fileDescriptor, false)
            t.secondRegionDecoder = BitmapRegionDecoder.newInstance(fileDescriptor, false)
            // These scale factors are used below to map section rectangles into decoder pixels and
            // to shrink the decoded tiles back.
            t.scaleX = t.computeScaleX()
            t.scaleY = t.computeScaleY()
            // When preparing sections fails, the listener is told, but execution still goes on to
            // openExecutedBitmap and the bitmap build.
            if (!t.prepareSections(context, t.task.id)) {
                listener.onLoadFailed()
            } else {
                t.buildSectionMap(context)
            }
        }

        t.openExecutedBitmap(context)

        // Build the executing bitmap from the cached files or from the painting itself
        val options = BitmapFactory.Options()
        // inMutable is needed because the bitmap later backs a Canvas, which accepts only mutable
        // bitmaps. RGB_565 keeps no alpha and uses half the memory of ARGB_8888.
        options.inMutable = true
        options.inPreferredConfig = Bitmap.Config.RGB_565
        val executedFile = File(t.task.getExecutedPath(context))
        val cacheFile565 = File(t.task.getExecuted565Path(context))
        val tmpExecutedFile = File(t.task.getExecutedTmpPath(context))
        // If the subscriber is already disposed, the method returns before any bitmap work and
        // without calling onComplete.
        if (emitter.isDisposed()) {
            return
        }
        val startTime = System.currentTimeMillis()
        if (t.isColoringMode) {
            // A leftover temporary executed file discards all three cached files, so the bitmap is
            // rebuilt from the source image instead of a cache.
            if (tmpExecutedFile.exists()) {
                executedFile.delete()
                cacheFile565.delete()
                tmpExecutedFile.delete()
            }
            // The cache order is the RGB_565 file first, then the executed file decoded as
            // ARGB_8888, then a fresh build.
            if (cacheFile565.exists()) {
                t.executingBitmap = BitmapFactory.decodeFile(cacheFile565.path, options)
            } else if (executedFile.exists()) {
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                t.executingBitmap = BitmapFactory.decodeFile(executedFile.path, options)
            } else {
                val info = t.regionDecoder
                // A fresh build needs the region decoder, and without it executingBitmap is not
                // assigned in this branch.
                if (info != null) {
                val bitmapWidth = t.task.getWidth(info.width)
                val bitmapHeight = t.task.getHeight(info.height)
                // Low memory mode uses ARGB_4444 and leaves it unerased, while the normal case
                // uses RGB_565 filled with white.
                t.executingBitmap = if (PaintingTaskView.isLowMemoryMode(context)) {
                    Bitmap.createBitmap(
                        context.resources.displayMetrics,
                        bitmapWidth,
                        bitmapHeight,
                        Bitmap.Config.ARGB_4444
                    )
                } else {
                    Bitmap.createBitmap(
                        context.resources.displayMetrics,
                        bitmapWidth,
                        bitmapHeight,
                        Bitmap.Config.RGB_565
                    ).also { it?.eraseColor(Color.WHITE) }
                }
                // With showGray 1, the finished image is drawn desaturated and stretched from its
                // own size to the bitmap's, then covered with a translucent white wash. This also
                // happens in low memory mode.
                if (t.showGray == 1) {
                    // Grayscale effect
                    val finalBitmap = t.executingBitmap!!
                    if (!finalBitmap.isRecycled) {
                        val finishImage = t.task.getFinishImage(context)
                        if (finishImage != null) {
                            val canvas = Canvas(finalBitmap)
                            val srcRect = Rect(0, 0, finishImage.width, finishImage.height)
                            val destSRect = Rect(0, 0, finalBitmap.width, finalBitmap.height)
                            val paint = Paint()
                            val colorMatrix = ColorMatrix()
                            colorMatrix.setSaturation(0f)
                            val grayScaleColorFilter = ColorMatrixColorFilter(colorMatrix)
                            paint.colorFilter = grayScaleColorFilter
                            canvas.drawBitmap(finishImage, srcRect, destSRect, paint)
                            canvas.drawColor(Color.parseColor("#80FFFFFF"))
                            // The finished image is recycled right after drawing, because only the
                            // executing bitmap is kept.
                            finishImage.recycle()
                        }
                    }
                    t.executingBitmap = finalBitmap
                } else {
                    // In low memory mode without gray, nothing is drawn, so the bitmap stays a
                    // blank ARGB_4444 image.
                    if (!PaintingTaskView.isLowMemoryMode(context)) {
                        val finalBitmap = t.executingBitmap!!
                        if (!finalBitmap.isRecycled) {
                            val finishImage = t.task.getFinishImage(context)
                            if (finishImage != null) {
                                val canvas = Canvas(finalBitmap)
                                val srcRect = Rect(0, 0, finishImage.width, finishImage.height)
                                val destSRect = Rect(0, 0, finalBitmap.width, finalBitmap.height)
                                val paint = Paint()
                                canvas.drawBitmap(finishImage, srcRect, destSRect, paint)
                                finishImage.recycle()

                                // Fill in white color
                                val grayColor = Color.WHITE
                                // Drawing the finished image and then filling every section path
                                // with white leaves only the parts outside the sections visible.
                                val sectionGroupSet = t.task.sectionGroupSet
                                val fillColorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                                fillColorPaint.color = grayColor
                                for (sectionGroup in sectionGroupSet) {
                                    for (section in sectionGroup.sectionList) {
                                        section ?: continue
                                        val sectionRect = section.regionRect
                                        val path = section.path
                                        // Offsetting the path by minus its rect origin and
                                        // translating the canvas by the same amount draws the path
                                        // in its original place. For example, a rect at left 100
                                        // moves the path to 0 and the canvas to 100. The reverse
                                        // translate resets the canvas for the next section.
                                        path.offset(-sectionRect.left, -sectionRect.top)
                                        canvas.translate(
                                            sectionRect.left,
                                            sectionRect.top
                                        )
                                        canvas.drawPath(path, fillColorPaint)
                                        canvas.translate(-sectionRect.left, -sectionRect.top)
                                        fillColorPaint.setShader(null)
                                    }
                                }
                            }
                        }
                        t.executingBitmap = finalBitmap
                    }
                }

                // Source pixels are tiled back in over the prepared base only when some sections
                // are already executed.
                if (t.task.getExecutedSectionCount() > 0) {
                    t.hasExecutedSections = true

                    // Tiling the sections
                    val sectionGroupSet = t.task.sectionGroupSet
                    val executedCanvas = Canvas(t.executingBitmap!!)
                    for (sectionGroup in sectionGroupSet) {
                        for (section in sectionGroup.sectionList) {
                            section ?: continue
                            if (t.task.isSectionExecuted(section)) {
                                val regionDecoder = info
                                val scaleW = t.scaleX
                                val scaleH = t.scaleY
                                val sectionRect = section.regionRect
                                val options2 = BitmapFactory.Options()
                                options2.inPreferredConfig = Bitmap.Config.RGB_565
                                // The section rect is scaled into decoder pixels. With scaleX 2, a
                                // rect from left 100 to right 150 decodes source columns 200 to
                                // 300.
                                val sectionBitmap = regionDecoder.decodeRegion(
                                    Rect(
                                        (sectionRect.left * scaleW).toInt(),
                                        (sectionRect.top * scaleH).toInt(),
                                        (sectionRect.right * scaleW).toInt(),
                                        (sectionRect.bottom * scaleH).toInt()
                                    ), options2
                                )
                                if (sectionBitmap != null) {
                                    val fillColorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                                    // At original scale the decoded tile is used as it is.
                                    // Otherwise it is shrunk back by the scale, so the 100 pixel
                                    // wide tile from the example becomes 50 pixels, matching the
                                    // section in bitmap space.
                                    val bitmapShader = if (t.isOriginalScale()) {
                                        BitmapShader(
                                            sectionBitmap,
                                            Shader.TileMode.REPEAT,
                                            Shader.TileMode.REPEAT
                                        )
                                    } else {
                                        val newBitmapWidth = (sectionBitmap.width / scaleW).toInt()
                                        val newBitmapHeight = (sectionBitmap.height / scaleH).toInt()
                                        val newBitmap = Bitmap.createScaledBitmap(
                                            sectionBitmap,
                                            newBitmapWidth,
                                            newBitmapHeight,
                                            false
                                        )
                                        BitmapShader(
                                            newBitmap,
                                            Shader.TileMode.REPEAT,
                                            Shader.TileMode.REPEAT
                                        )
                                    }
                                    fillColorPaint.setShader(bitmapShader)
                                    val path = section.path
                                    path.offset(-sectionRect.left, -sectionRect.top)
                                    // Translating to the section's corner also moves the shader
                                    // origin there, so the tile's top left lines up with the
                                    // rect's top left.
                                    executedCanvas.translate(
                                        sectionRect.left,
                                        sectionRect.top
                                    )
                                    executedCanvas.drawPath(path, fillColorPaint)
                                    executedCanvas.translate(
                                        -sectionRect.left,
                                        -sectionRect.top
                                    )
                                    fillColorPaint.setShader(null)
                                }
                            }
                        }
                    }
                }
                }
            }
        } else {
            // Outside coloring mode, files are decoded as ARGB_8888, and the preview file is tried
            // after the two executed caches and before the PDF page is rendered.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            if (cacheFile565.exists()) {
                t.executingBitmap = BitmapFactory.decodeFile(cacheFile565.path, options)
            } else if (executedFile.exists()) {
                t.executingBitmap = BitmapFactory.decodeFile(executedFile.path, options)
            } else {
                val previewFile = File(t.task.getPreviewPath(context))
                if (previewFile.exists()) {
                    t.executingBitmap = BitmapFactory.decodeFile(
                        t.task.getPreviewPath(context),
                        options
                    )
                } else {
                    val info = t.regionDecoder
                    // Rendering needs both a region decoder, whose image size sets the bitmap
                    // size, and an open PDF page. The bitmap is erased to white first because the
                    // page is drawn over the existing pixels.
                    if (info != null) {
                        val page = t.pdfPage
                        if (page != null) {
                            t.executingBitmap = Bitmap.createBitmap(
                                context.resources.displayMetrics,
                                info.width,
                                info.height,
                                Bitmap.Config.ARGB_8888
                            )
                            t.executingBitmap?.eraseColor(Color.WHITE)
                            val bitmap = t.executingBitmap!!
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        }
                    }
                }
            }
        }
        // The logged time covers only the bitmap build, timed from just after the first disposal
        // check.
        DebugLog.logDebug(
            "ac4",
            "prepareDrawingResourcesAsync Generate executingBitmap takes ${System.currentTimeMillis() - startTime} ms"
        )
        // A second disposal check skips the canvas setup and onComplete if the subscriber was
        // disposed during the build.
        if (emitter.isDisposed()) {
            return
        }
        // bitmapSize and executingCanvas are set only when a bitmap was produced, but onComplete
        // is still called when executingBitmap is null.
        t.executingBitmap?.let {
            t.bitmapSize.x = it.getWidth()
            t.bitmapSize.y = it.getHeight()
            // canvas for executingBitmap
            t.executingCanvas = Canvas(it)
        }
        emitter.onComplete()
            }
        }
    }

}
