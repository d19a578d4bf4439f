/*
 * Draws a loading indicator as a 270-degree arc that spins and pulses. createAnimators starts two
 * 750 ms animators that repeat forever: one runs 1 to 0.6 to 0.5 and back to 1, the other 0 to 360
 * degrees, and each gets a listener holding this renderer. draw scales and rotates the canvas
 * around the view centre by the scale and rotation fields.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;

public final class RotatingArcIndicator extends IndicatorRenderer {
    public float rotation;
    public float scale = 1.0f;

    @Override
    public final ArrayList<ValueAnimator> createAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();

        ValueAnimator scaleAnim = ValueAnimator.ofFloat(1.0f, 0.6f, 0.5f, 1.0f);
        scaleAnim.setDuration(750L);
        // -1 is ValueAnimator.INFINITE; both animators are started here, before the list is
        // returned.
        scaleAnim.setRepeatCount(-1);
        scaleAnim.addUpdateListener(new ScaleUpdateListener(this));
        scaleAnim.start();
        animators.add(scaleAnim);

        ValueAnimator rotAnim = ValueAnimator.ofFloat(0.0f, 180.0f, 360.0f);
        rotAnim.setDuration(750L);
        rotAnim.setRepeatCount(-1);
        rotAnim.addUpdateListener(new RotationUpdateListener(this));
        rotAnim.start();
        animators.add(rotAnim);

        return animators;
    }

    @Override
    public final void draw(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((float) 3);
        int w = getWidth();
        Integer width = w / 2;
        int h = getHeight();

        float translateX = width.floatValue();
        Integer height = h / 2;
        float translateY = height.floatValue();

        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale);
        canvas.rotate(rotation);

        // The arc's box is inset 12 units from each edge around the centre. Example: a 100 by 100
        // view gives half sizes of 50 and a box from -38 to 38, and a 270-degree sweep from -45
        // leaves a 90-degree gap.
        float w2 = -(float) width + 12;
        float h2 = -(float) height + 12;
        float w1 = (float) width - 12;
        float h1 = (float) height - 12;

        float sweep = 270.0f;
        float start = -45.0f;

        RectF rectF = new RectF(w2, h2, w1, h1);
        canvas.drawArc(rectF, start, sweep, false, paint);
    }
}
