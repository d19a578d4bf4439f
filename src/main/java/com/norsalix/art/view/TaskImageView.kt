package com.norsalix.art.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

/**
 * SubsamplingScaleImageView 3.10.0 with the two hooks the painting canvas overrides: [onPreDraw]
 * draws before the image tiles (under the contour), [blind] says whether the session is in blind
 * mode (the canvas then shows no number labels).
 */
open class TaskImageView(context: Context, attrs: AttributeSet?) : SubsamplingScaleImageView(context, attrs) {

    open fun onPreDraw(canvas: Canvas) {}

    open fun blind(): Boolean = false

    override fun onDraw(canvas: Canvas) {
        onPreDraw(canvas)
        super.onDraw(canvas)
    }
}
