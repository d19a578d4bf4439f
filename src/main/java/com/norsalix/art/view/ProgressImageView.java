/*
 * Draws a progress overlay on top of what ProgressImageView2 renders. Below 100 it fills an
 * offscreen bitmap with a background image and a colored fill, copies it to the view and draws a
 * centered percentage label; at exactly 100 it hands drawing to the parent alone. DeviceFeatures
 * flags pick the fill shape: a left-to-right bar, a clockwise pie from the top, or a right-to-left
 * bar. They are read at construction for colors and on each draw for the shape. The offscreen
 * bitmap and the pie oval are built once, on first use, and then reused.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ixvonix.lib.DeviceFeatures;
import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Lazy;
import com.ixvonix.lib.LazyKt;
import com.ixvonix.lib.ProgressImageView2;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ProgressImageView extends ProgressImageView2 {

    /**
     * Used both to draw the background into the offscreen canvas and to copy the offscreen bitmap
     * onto the view.
     */
    @NotNull
    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fill paint; its color and SRC_ATOP transfer mode are set in the constructor.
     */
    @NotNull
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Destination rectangle that stretches the background over the whole view; empty until
     * onSizeChanged first fills it.
     */
    @NotNull
    public final Rect progressBounds = new Rect();

    @NotNull
    public final TextPaint textPaint;
    /**
     * Vertical offset from the view center to the text baseline; the initial 10 is replaced in the
     * constructor.
     */
    public float textBaseline = 10f;

    /**
     * Offscreen layer sized to the view, created on the first draw with a non-zero size and reused
     * afterwards; progressCanvas draws into it and backgroundBitmap is decoded at the same moment.
     */
    @Nullable
    public Bitmap progressBitmap;
    @Nullable
    public Canvas progressCanvas;
    @Nullable
    public Bitmap backgroundBitmap;

    /**
     * Oval for the circular mode, built by OvalBoundsInitializer on the first getOval call, so it
     * reflects the view size at that moment.
     */
    @NotNull
    public final Lazy ovalLazy = LazyKt.lazy(new ProgressImageView.OvalBoundsInitializer());

    public ProgressImageView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressImageView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The green linear flag wins over the cyan flag, and when neither is set the third color
        // is used.
        progressPaint.setColor(Color.parseColor(DeviceFeatures.usesGreenLinearProgress() ? "#5DD027" : (DeviceFeatures.usesCyanProgress() ? "#56FFEB" : "#A2E182")));
        // SRC_ATOP paints the fill only where the offscreen bitmap already has alpha, so the fill
        // takes the shape of the background image's opaque pixels.
        progressPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Ten times scaledDensity plus half a pixel: with scaledDensity 2.0 the text size is
        // 20.5px.
        textPaint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 10 + 0.5F);
        // Dark text for the circular mode and white otherwise; the light shadow set below
        // surrounds either color.
        textPaint.setColor(DeviceFeatures.usesCircularProgress() ? Color.parseColor("#333333") : Color.WHITE );
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setShadowLayer(5f, 0f, 0f, Color.parseColor("#EEEEEE"));
        this.textPaint = textPaint;

        // Offset that centers the text vertically around the view's center
        this.textBaseline = Math.abs(textPaint.ascent() + textPaint.descent()) / 2;
    }

    /**
     * The first call runs the lazy initializer, and later calls return the same RectF.
     */
    private RectF getOval() {
        return (RectF) this.ovalLazy.getValue();
    }

    @Override
    public final void onDraw(@NotNull Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");

        // At full progress no overlay or label is drawn and only the parent's rendering shows.
        if (getProgress() == 100) {
            super.onDraw(canvas);
            return;
        }

        if (progressBitmap == null) {
            // Before layout the size is zero, and Bitmap.createBitmap throws for a zero dimension,
            // so the frame is skipped until the view has a size.
            if (getWidth() == 0 || getHeight() == 0) return;
            // ARGB_4444 keeps an alpha channel, which SRC_ATOP depends on.
            progressBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
            progressCanvas = new Canvas(progressBitmap);
            backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tag_progress_bg);
        }
        if (progressCanvas != null) {
            // The background is drawn again on each frame before the fill, so SRC_ATOP has its
            // alpha to clip against.
            progressCanvas.drawBitmap(backgroundBitmap, null, progressBounds, bitmapPaint);
        }
        if (DeviceFeatures.usesGreenLinearProgress()) {
            if (progressCanvas != null) {
                // The fill grows from the left edge: with progress 25 and width 200, x runs from 0
                // to 50.
                progressCanvas.drawRect(0, 0, (getProgress() / 100f) * getWidth(), getHeight(), progressPaint);
            }
        } else if (DeviceFeatures.usesCircularProgress()) {
            if (progressCanvas != null) {
                // A start angle of -90 is twelve o'clock, and each percent is 3.6 degrees, so
                // progress 25 sweeps 90 degrees clockwise; useCenter true makes a pie wedge.
                progressCanvas.drawArc(getOval(), -90, getProgress() * 3.6f, true, progressPaint);
            }
        } else if (DeviceFeatures.usesLinearProgress()) {
            if (progressCanvas != null) {
                progressCanvas.drawRect(0, 0, (getProgress() / 100f) * getWidth(), getHeight(), progressPaint);
            }
        } else {
            if (progressCanvas != null) {
                // The fill grows from the right edge: with progress 25 and width 200 the left edge
                // is 0.75 * 200 = 150, so x runs from 150 to 200.
                progressCanvas.drawRect((1 - (float) getProgress() / 100f) * getWidth(), 0, getWidth(), getHeight(), progressPaint);
            }
        }

        // The parent's onDraw is not called on this path, so the view shows only this layer and
        // the label.
        canvas.drawBitmap(progressBitmap, 0, 0, bitmapPaint);
        // save and restore limit the translate below to the label.
        canvas.save();
        String progressText = getContext().getString(R.string.n_percentage, getProgress());
        Intrinsics.checkNotNullExpressionValue(progressText, "context.getString(R.string.n_percentage, progress)");
        // With the origin at the center, centered alignment at x 0 and y textBaseline places the
        // label in the middle of the view.
        canvas.translate(getWidth() / 2F, getHeight() / 2F);
        canvas.drawText(progressText, 0, textBaseline, textPaint);
        canvas.restore();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the background destination follows the new size; the offscreen bitmap and oval that
        // already exist are not rebuilt here.
        progressBounds.set(0, 0, w, h);
    }

    // Largest square centered in the view, used for the circular progress arc
    private final class OvalBoundsInitializer extends Lambda implements Function0 {

        @Override
        @NotNull
        public final Object invoke() {
            // r is the smaller half-dimension: for a 300x200 view the center is (150,100), r is
            // 100, and the square spans x 50 to 250 and y 0 to 200.
            float centerX = getWidth() / 2F;
            float centerY = getHeight() / 2F;
            float r = (centerX > centerY ? centerY : centerX);
            return new RectF(centerX - r, centerY - r, centerX + r, centerY + r);
        }

        OvalBoundsInitializer() {
            super(0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Each touch goes to DetectTouchUtils first, and the value returned is still the
        // superclass's dispatch result.
        DetectTouchUtils.viewOnTouch("bolts", this, me);
        return super.dispatchTouchEvent(me);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (1 == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
