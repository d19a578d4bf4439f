package com.norsalix.art.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.hypot

/**
 * The fill reveal over the canvas: [prepare] takes a snapshot of the section and the touch point,
 * [reveal] grows it as a circle from that point, [showFullImage] ends at once. It hides itself
 * when done, so the canvas's own painting shows through.
 */
class SectionRevealView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private var center = PointF()
    private var radius = 0f
    private var maxRadius = 0f
    private val clip = Path()
    private var animator: ValueAnimator? = null

    fun prepare(touchOffset: PointF, bitmap: Bitmap?, offsetX: Float, offsetY: Float) {
        animator?.cancel()
        center = PointF(touchOffset.x + offsetX, touchOffset.y + offsetY)
        setImageBitmap(bitmap)
        radius = 0f
        maxRadius = if (bitmap == null) 0f else hypot(bitmap.width.toFloat(), bitmap.height.toFloat())
        visibility = if (bitmap == null) View.GONE else View.VISIBLE
    }

    fun reveal() {
        if (drawable == null || maxRadius <= 0f) {
            showFullImage()
            return
        }
        animator = ValueAnimator.ofFloat(0f, maxRadius).apply {
            duration = 300
            addUpdateListener {
                radius = it.animatedValue as Float
                invalidate()
                if (it.animatedFraction >= 1f) showFullImage()
            }
            start()
        }
    }

    fun showFullImage() {
        animator?.cancel()
        animator = null
        setImageDrawable(null)
        visibility = View.GONE
    }

    override fun onDraw(canvas: Canvas) {
        clip.reset()
        clip.addCircle(center.x, center.y, radius, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restore()
    }
}
