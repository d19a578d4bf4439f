package com.ixvonix.lib

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.os.Handler
import android.os.Looper
import com.norsalix.art.model.Section

/**
 * Colours one section into the session's executing bitmap with the finished image's pixels, then
 * reports the result on the main thread (the callback marks the section filled in the task).
 */
class SectionExecutor(@JvmField val session: PaintingSession) {

    fun interface Callback {
        fun onResult(isSuccess: Boolean, section: Section?)
    }

    /** Side, in task pixels, of the grid the fill reveal snaps to. */
    @JvmField
    var gridSize = 8

    private val mainHandler = Handler(Looper.getMainLooper())

    fun isReady(): Boolean = session.isReady()

    /**
     * Paints [section] and calls [callback]. With [fullReveal] the whole region is shown at once
     * (the caller skips its reveal animation); the pixels painted are the same.
     */
    fun execute(section: Section, callback: Callback, fullReveal: Boolean) {
        val ok = try {
            paint(section)
        } catch (e: RuntimeException) {
            android.util.Log.e("SectionExecutor", "paint ${section.id} failed", e)
            false
        } catch (e: OutOfMemoryError) {
            false
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onResult(ok, section)
        } else {
            mainHandler.post { callback.onResult(ok, section) }
        }
    }

    @Synchronized
    private fun paint(section: Section): Boolean {
        val canvas = session.executingCanvas ?: return false
        val bitmap = session.executingBitmap ?: return false
        if (bitmap.isRecycled) return false
        val rect = section.regionRect
        val decoder = session.regionDecoder
        val fill = Paint(Paint.ANTI_ALIAS_FLAG)
        if (decoder != null && !decoder.isRecycled) {
            val sx = session.scaleX
            val sy = session.scaleY
            val src = Rect(
                (rect.left * sx).toInt().coerceAtLeast(0),
                (rect.top * sy).toInt().coerceAtLeast(0),
                (rect.right * sx).toInt().coerceAtMost(decoder.width),
                (rect.bottom * sy).toInt().coerceAtMost(decoder.height)
            )
            if (src.width() <= 0 || src.height() <= 0) return false
            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.RGB_565
            var tile = decoder.decodeRegion(src, options) ?: return false
            if (!session.isOriginalScale()) {
                tile = Bitmap.createScaledBitmap(tile, maxOf(1, (tile.width / sx).toInt()), maxOf(1, (tile.height / sy).toInt()), false)
            }
            fill.shader = BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
            // The tile starts at the region's top-left, so the path is drawn relative to it.
            val path = section.path
            path.offset(-src.left / sx, -src.top / sy)
            canvas.save()
            canvas.translate(src.left / sx, src.top / sy)
            canvas.drawPath(path, fill)
            canvas.restore()
        } else {
            // No finished image: the section gets its number's colour.
            val group = session.task.getSectionGroupById(section.groupId.toIntOrNull()) ?: return false
            fill.color = group.delegateColor
            canvas.drawPath(section.path, fill)
        }
        session.hasExecutedSections = true
        return true
    }
}
