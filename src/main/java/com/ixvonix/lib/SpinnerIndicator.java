/*
 * Draws a loading indicator made of two 270° pie wedges and a fading circle, driven by four
 * endlessly repeating 650 ms animators. createAnimators starts the animators, hands each listener
 * this instance, and returns them in a list. draw reads the public fields alpha, centerX, rotation
 * and secondRotation to place and shade the shapes.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

public final class SpinnerIndicator extends IndicatorRenderer {
    public int alpha;
    public float centerX;
    public float rotation;
    public float secondRotation;

    @Override
    public final ArrayList createAnimators() {
        ArrayList animators = new ArrayList();
        // Runs from just inside the right edge to the centre: for a width of 110 that is 100 down
        // to 55, and 110/11 = 10 is also the circle's radius in draw.
        ValueAnimator positionAnimator = ValueAnimator.ofFloat(getWidth() - (getWidth() / 11), getWidth() / 2);
        positionAnimator.setDuration(650L);
        positionAnimator.setInterpolator(new LinearInterpolator());
        positionAnimator.setRepeatCount(-1);
        positionAnimator.addUpdateListener(new SizeAnimatorListener(this));
        positionAnimator.start();
        ValueAnimator alphaAnimator = ValueAnimator.ofInt(255, 122);
        alphaAnimator.setDuration(650L);
        alphaAnimator.setRepeatCount(-1);
        alphaAnimator.addUpdateListener(new AlphaAnimatorListener(this));
        alphaAnimator.start();
        ValueAnimator forwardRotationAnimator = ValueAnimator.ofFloat(0.0f, 45.0f, 0.0f);
        forwardRotationAnimator.setDuration(650L);
        forwardRotationAnimator.setRepeatCount(-1);
        forwardRotationAnimator.addUpdateListener(new ForwardRotationListener(this));
        forwardRotationAnimator.start();
        ValueAnimator backwardRotationAnimator = ValueAnimator.ofFloat(0.0f, -45.0f, 0.0f);
        backwardRotationAnimator.setDuration(650L);
        backwardRotationAnimator.setRepeatCount(-1);
        backwardRotationAnimator.addUpdateListener(new AnimationValueListener(this));
        backwardRotationAnimator.start();
        animators.add(positionAnimator);
        animators.add(alphaAnimator);
        animators.add(forwardRotationAnimator);
        animators.add(backwardRotationAnimator);
        return animators;
    }

    @Override
    public final void draw(Canvas canvas, Paint paint) {
        float halfWidth = getWidth() / 2;
        float halfHeight = getHeight() / 2;
        canvas.save();
        canvas.translate(halfWidth, halfHeight);
        canvas.rotate(rotation);
        // Reset to opaque because the circle below sets alpha on the shared paint, which would
        // otherwise carry into the next draw's wedges.
        paint.setAlpha(255);
        // The wedge box is the view shrunk by 1.7 around the centre: for a 170 by 170 view, half
        // width 85 gives a box from −50 to 50.
        float scale = 1.7f;
        float left = -halfWidth / scale;
        float top = -halfHeight / scale;
        float right = halfWidth / scale;
        float bottom = halfHeight / scale;
        // A pie wedge sweeping 0° to 270°. The second wedge covers 90° to 360°, so at zero
        // rotation together they fill the disc. At rotation 45 and secondRotation −45 both cover
        // 45° to 315°, leaving a 90° gap centred on the right.
        canvas.drawArc(new RectF(left, top, right, bottom), 0.0f, 270.0f, true, paint);
        canvas.restore();
        canvas.save();
        canvas.translate(halfWidth, halfHeight);
        canvas.rotate(secondRotation);
        paint.setAlpha(255);
        canvas.drawArc(new RectF(left, top, right, bottom), 90.0f, 270.0f, true, paint);
        canvas.restore();
        float radius = getWidth() / 11;
        paint.setAlpha(alpha);
        canvas.drawCircle(centerX, getHeight() / 2, radius, paint);
    }
}
