package com.ixvonix.lib;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * One shape of a contour SVG: its outline in contour coordinates and the paints it is drawn with.
 * [path] is the outline scaled by setScale and moved by translate; the stroke width scales with it.
 * A paint the shape does not use keeps the other style (fillPaint STROKE, strokePaint FILL), so a
 * caller's "fillPaint is FILL" / "strokePaint is STROKE" check skips it.
 */
public final class ScaledPath {
    /** The outline as read, in contour coordinates. */
    public final Path source;
    /** The outline at the current scale and offset; this is what is drawn. */
    public final Path path = new Path();
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Matrix matrix = new Matrix();
    private float scale = 1f;
    private float dx;
    private float dy;
    private float strokeWidth;

    public ScaledPath(Path source, Integer fillColor, Integer strokeColor, float strokeWidth) {
        this.source = source;
        this.strokeWidth = strokeWidth;
        if (fillColor != null) {
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(fillColor);
        } else {
            fillPaint.setStyle(Paint.Style.STROKE);
        }
        if (strokeColor != null) {
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(strokeColor);
            strokePaint.setStrokeJoin(Paint.Join.ROUND);
            strokePaint.setStrokeCap(Paint.Cap.ROUND);
        } else {
            strokePaint.setStyle(Paint.Style.FILL);
        }
        update();
    }

    /** Scale from contour coordinates to the target (1 draws the contour at its own size). */
    public void setScale(float scale) {
        this.scale = scale;
        update();
    }

    /** Offset in target pixels, applied after the scale. */
    public void translate(float dx, float dy) {
        this.dx = dx;
        this.dy = dy;
        update();
    }

    /** Stroke width in contour coordinates; drawn scaled like the outline. */
    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
        update();
    }

    private void update() {
        matrix.setScale(scale, scale);
        matrix.postTranslate(dx, dy);
        source.transform(matrix, path);
        strokePaint.setStrokeWidth(strokeWidth * scale);
    }
}
