/*
 * Decoder factory for the tiled canvas. Each make() returns a new decoder that opens the contour
 * file from the uri's path. It reports a source size of eight max tiles wide, with the height from
 * the task's aspect ratio. For each tile it maps the requested rectangle back into contour pixels,
 * decodes that region, and scales it to the tile size for the sample size. decodeRegion and
 * recycle are synchronized on the decoder, so they do not overlap.
 */
package com.norsalix.art.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import com.davemorrissey.labs.subscaleview.decoder.DecoderFactory
import com.davemorrissey.labs.subscaleview.decoder.ImageRegionDecoder
import com.ixvonix.lib.PaintingSession
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Makes the canvas's tile decoders. The canvas's source space is [PaintingTaskView.coordSize]
 * (eight tiles wide, the task's aspect ratio); the contour file is in task pixels, so each tile is
 * decoded from the matching contour region and scaled to the tile.
 */
class TaskRegionDecoderFactory(private val context: Context, private val session: PaintingSession) :
    DecoderFactory<ImageRegionDecoder> {

    override fun make(): ImageRegionDecoder = ContourRegionDecoder()

    private inner class ContourRegionDecoder : ImageRegionDecoder {
        private var decoder: BitmapRegionDecoder? = null
        private var coordWidth = 1
        private var coordHeight = 1

        override fun init(context: Context, uri: Uri): Point {
            // Falls back to the whole uri string when the uri has no path part.
            val path = uri.path ?: uri.toString()
            decoder = BitmapRegionDecoder.newInstance(path, false)
            coordWidth = PaintingTaskView.maxTileSize * 8
            val taskWidth = session.task.getWidth(decoder!!.width)
            val taskHeight = session.task.getHeight(decoder!!.height)
            // Say coordWidth were 4096 and the task 600×800: the height would be 4096×800/600 ≈
            // 5461. max keeps it at least 1.
            coordHeight = max(1, (coordWidth.toFloat() * taskHeight / taskWidth).roundToInt())
            return Point(coordWidth, coordHeight)
        }

        @Synchronized
        override fun decodeRegion(sRect: Rect, sampleSize: Int): Bitmap {
            val d = decoder ?: throw IllegalStateException("decoder recycled")
            // Factors from coordinate space to contour pixels. With a 1024-pixel contour and
            // coordWidth 4096, fx is 0.25.
            val fx = d.width.toFloat() / coordWidth
            val fy = d.height.toFloat() / coordHeight
            // Left and top are truncated and right and bottom rounded, each clamped into the
            // bitmap. With fx 0.25, a tile from 0 to 512 reads contour columns 0 to 128.
            val src = Rect(
                (sRect.left * fx).toInt().coerceIn(0, d.width - 1),
                (sRect.top * fy).toInt().coerceIn(0, d.height - 1),
                (sRect.right * fx).roundToInt().coerceIn(1, d.width),
                (sRect.bottom * fy).roundToInt().coerceIn(1, d.height)
            )
            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            val region = d.decodeRegion(src, options)
            // Tile size is the requested rectangle divided by the sample size, so 512 at sample 2
            // gives 256. Both max calls keep the results at least 1.
            val w = max(1, sRect.width() / max(1, sampleSize))
            val h = max(1, sRect.height() / max(1, sampleSize))
            // The region is returned as decoded when it already fits; otherwise it is scaled, for
            // example from 128 up to 256.
            return if (region.width == w && region.height == h) region else Bitmap.createScaledBitmap(region, w, h, true)
        }

        // False before init and after recycle, since decoder is then null.
        override fun isReady(): Boolean = decoder?.isRecycled == false

        @Synchronized
        override fun recycle() {
            decoder?.recycle()
            decoder = null
        }
    }
}
