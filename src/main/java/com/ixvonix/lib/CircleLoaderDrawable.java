/*
 * Draws two dots on a canvas at the coordinates held in xPositions and yPositions. createAnimators
 * builds, starts and returns an x and a y animator per dot, each repeating forever over one second
 * with linear timing. Every animator gets an update listener tagged with its dot index. Offsets
 * and radius use integer division of the width and height before the float cast.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

public class CircleLoaderDrawable extends IndicatorRenderer {
    public float[] xPositions = new float[2];
    public float[] yPositions = new float[2];

    @Override
    public ArrayList<ValueAnimator> createAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<ValueAnimator>();
        // For a width of 60 the offset is 10. For a 60 by 60 drawable, dot 0 then runs x
        // 10→50→30→10 and y 10→10→30→10.
        float xOffset = (float)(this.getWidth() / 6);
        float yOffset = (float)(this.getWidth() / 6);

        for(int i = 0; i < 2; ++i) {
            ValueAnimator xAnimator = ValueAnimator.ofFloat(new float[]{xOffset, (float)this.getWidth() - xOffset, (float)(this.getWidth() / 2), xOffset});
            if (i == 1) {
                // Dot 1 mirrors dot 0. For the same 60 by 60 drawable it runs x 50→10→30→50 and y
                // 50→50→30→50, so both dots meet at the centre halfway through the cycle.
                xAnimator = ValueAnimator.ofFloat(new float[]{(float)this.getWidth() - xOffset, xOffset, (float)(this.getWidth() / 2), (float)this.getWidth() - xOffset});
            }

            ValueAnimator yAnimator = ValueAnimator.ofFloat(new float[]{yOffset, yOffset, (float)(this.getHeight() / 2), yOffset});
            if (i == 1) {
                yAnimator = ValueAnimator.ofFloat(new float[]{(float)this.getHeight() - yOffset, (float)this.getHeight() - yOffset, (float)(this.getHeight() / 2), (float)this.getHeight() - yOffset});
            }

            xAnimator.setDuration(1000L);
            xAnimator.setInterpolator(new LinearInterpolator());
            xAnimator.setRepeatCount(-1);
            xAnimator.addUpdateListener(new XAnimatorListener(this, i));
            xAnimator.start();
            yAnimator.setDuration(1000L);
            yAnimator.setInterpolator(new LinearInterpolator());
            yAnimator.setRepeatCount(-1);
            yAnimator.addUpdateListener(new com.ixvonix.lib.AnimatorValueListener(this, i));
            yAnimator.start();
            animators.add(xAnimator);
            animators.add(yAnimator);
        }

        return animators;
    }

    @Override
    public final void draw(Canvas canvas, Paint paint) {
        for(int i = 0; i < 2; ++i) {
            canvas.save();
            canvas.translate(this.xPositions[i], this.yPositions[i]);
            // The radius is a tenth of the width, for example 6 for a width of 60; save and
            // restore keep each translation local to its dot.
            canvas.drawCircle(0.0F, 0.0F, (float)(this.getWidth() / 10), paint);
            canvas.restore();
        }
    }
}
