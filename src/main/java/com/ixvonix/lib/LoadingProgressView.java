/*
 * Draws its image first, then paints a translucent white band from the bottom up to the stored
 * progress. setProgress clamps its input and redraws. setWaveShiftRatio only stores the ratio and
 * redraws.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** A cell's progress label: its image, filled from the bottom to the colouring progress (0-100). */
public class LoadingProgressView extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private float waveShiftRatio;

    public LoadingProgressView(Context context) {
        this(context, null);
    }

    public LoadingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 0x55 lays a light white veil over the image, so the picture stays visible through
        // the band.
        paint.setColor(0x55FFFFFF);
    }

    public void setProgress(int progress) {
        // Clamped, so -5 draws no band and 150 covers the whole view.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /** Animated by the jigsaw style (ObjectAnimator "waveShiftRatio"). */
    public void setWaveShiftRatio(float ratio) {
        waveShiftRatio = ratio;
        invalidate();
    }

    public float getWaveShiftRatio() {
        return waveShiftRatio;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Top edge of the band: at progress 25 on a 200-pixel-high view, top = 200 * 0.75 = 150,
        // so the bottom 50 pixels are covered.
        float top = getHeight() * (1f - progress / 100f);
        canvas.drawRect(0, top, getWidth(), getHeight(), paint);
    }
}
