/*
 * Outlined loading indicator driven by two one-second linear animations that repeat forever: a 0
 * to 1 scale and a 0 to 255 alpha. It draws the base indicator with a 3-pixel stroke.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

public final class StrokeAnimatedDrawable extends BaseIndicator {
    @Override
    public final ArrayList createAnimators() {
        ArrayList arrayList = new ArrayList();
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat.setInterpolator(new LinearInterpolator());
        ofFloat.setDuration(1000L);
        // A repeat count of -1 equals ValueAnimator.INFINITE, so both animators loop until they
        // are cancelled.
        ofFloat.setRepeatCount(-1);
        ofFloat.addUpdateListener(new ScaleUpdateListener(this));
        // Each animator starts here as it is built, before the list is returned.
        ofFloat.start();
        ValueAnimator ofInt = ValueAnimator.ofInt(0, 255);
        ofInt.setInterpolator(new LinearInterpolator());
        ofInt.setDuration(1000L);
        ofInt.setRepeatCount(-1);
        ofInt.addUpdateListener(new AlphaUpdateListener(this));
        ofInt.start();
        arrayList.add(ofFloat);
        arrayList.add(ofInt);
        return arrayList;
    }

    @Override
    public final void drawIndicator(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3.0f);
        // Style and width are set on the caller's Paint before the base draw, so the Paint keeps
        // them afterwards.
        super.drawIndicator(canvas, paint);
    }
}
