/*
 * Drawable that paints a moving gradient band over its bounds, configured by the public shimmer
 * settings and driven by the public animator. On a bounds change it copies the bounds, rebuilds
 * the gradient shader from the settings, and starts the animator if allowed. draw rotates the
 * shader by the tilt and shifts it by the animator's current value before filling the bounds.
 * Nothing is drawn until shimmer is assigned and a shader has been built, so the bounds must
 * change, or updateShader must be called, after shimmer is set.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ShimmerDrawable extends Drawable {
    @Nullable
    public com.facebook.shimmer.a shimmer;
    @Nullable
    public ValueAnimator animator;
    /**
     * Not attached to the animator by this class. Once attached, each frame invalidates the
     * drawable, so draw reads the new animated value.
     */
    public final ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public final void onAnimationUpdate(ValueAnimator valueAnimator) {
            invalidateSelf();
        }
    };
    public final Paint paint = new Paint();
    /**
     * Copy used by draw. updateShader reads getBounds() instead, which holds the same rectangle
     * after onBoundsChange.
     */
    public final Rect bounds = new Rect();
    public final Matrix matrix = new Matrix();

    public ShimmerDrawable() {
        paint.setAntiAlias(true);
    }

    public final void updateShader() {
        Rect bounds = getBounds();
        final int boundsWidth = bounds.width();
        final int boundsHeight = bounds.height();
        // Zero-sized bounds leave any previous shader in place.
        if (boundsWidth == 0 || boundsHeight == 0) {
            return;
        }

        if (shimmer == null) {
            return;
        }

        // A positive g or h gives a fixed size; otherwise the size is fraction i or j of the
        // bounds. For example, g = 0, i = 0.5 and a width of 300 give 150.
        final int width =
                shimmer.g > 0 ? shimmer.g : Math.round(shimmer.i * boundsWidth);
        final int height =
                shimmer.h > 0 ? shimmer.h : Math.round(shimmer.j * boundsHeight);

        Shader shader;
        // When f is 1 the gradient is radial and centred in the band, with radius max(width,
        // height)/√2. For example, 200×100 gives about 141.4.
        if (shimmer.f == 1) {
            shader =
                    new RadialGradient(
                            width / 2f,
                            height / 2f,
                            (float) (Math.max(width, height) / Math.sqrt(2)),
                            shimmer.b,
                            shimmer.a,
                            Shader.TileMode.CLAMP);
        } else {
            // Directions 1 and 3 get a top-to-bottom gradient over the band height; all others get
            // a left-to-right one over its width.
            boolean vertical =
                    shimmer.c == 1 || shimmer.c == 3;
            final int endX = vertical ? 0 : width;
            final int endY = vertical ? height : 0;
            shader =
                    new LinearGradient(
                            0, 0, endX, endY, shimmer.b, shimmer.a, Shader.TileMode.CLAMP);
        }
        paint.setShader(shader);
    }

    public final void startAnimationIfReady() {
        // The animator starts only if it has not started yet, shimmer.o is true, and a Callback
        // such as a host view is attached.
        if (animator != null && !animator.isStarted()) {
            if (shimmer != null && shimmer.o && getCallback() != null) {
                animator.start();
            }
        }
    }

    @Override
    public final void draw(@NonNull Canvas canvas) {
        if (shimmer == null || paint.getShader() == null) {
            return;
        }

        final float tiltTan =
                (float) Math.tan(Math.toRadians(shimmer.m));
        // Tilt lengthens the travel distance. At 20° (tan ≈ 0.364) on 300×100 bounds,
        // translateHeight ≈ 209.2 and translateWidth ≈ 336.4.
        final float translateHeight = bounds.height() + tiltTan * bounds.width();
        final float translateWidth = bounds.width() + tiltTan * bounds.height();
        final float dx;
        final float dy;
        // Without an animator the band stays at position 0.
        final float animatedValue = animator != null ? ((Float) animator.getAnimatedValue()).floatValue() : 0f;
        // shimmer.c selects the direction of the sweep
        switch (shimmer.c) {
            // Cases 1 and 3 move only vertically and differ by swapped start and end offsets. Case
            // 2 and the default move only horizontally, also with swapped offsets.
            case 1:
                dx = 0;
                dy = MathUtils.interpolate(translateHeight, -translateHeight, animatedValue, -translateHeight);
                break;

            case 2:
                dx = MathUtils.interpolate(-translateWidth, translateWidth, animatedValue, translateWidth);
                dy = 0;
                break;

            case 3:
                dx = 0;
                dy = MathUtils.interpolate(-translateHeight, translateHeight, animatedValue, translateHeight);
                break;

            default:
                dx = MathUtils.interpolate(translateWidth, -translateWidth, animatedValue, -translateWidth);
                dy = 0;
                break;
        }
        matrix.reset();
        // Rotates about the bounds centre first. postTranslate then applies the shift after the
        // rotation, so dx and dy move the band in drawable coordinates.
        matrix.setRotate(shimmer.m, (bounds.width() / 2.f), (bounds.height() / 2.f));
        matrix.postTranslate(dx, dy);
        // The matrix is set on the shader the paint holds, so each frame replaces the previous
        // placement.
        paint.getShader().setLocalMatrix(matrix);
        canvas.drawRect(bounds, paint);
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        // Reports translucent when either n or p is set in the settings, and opaque otherwise,
        // including when no settings are assigned.
        return (shimmer != null && (shimmer.n || shimmer.p))
                ? PixelFormat.TRANSLUCENT
                : PixelFormat.OPAQUE;
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.bounds.set(bounds);
        // The shader is rebuilt before the animator may start, so the first frame already has a
        // shader to move.
        updateShader();
        startAnimationIfReady();
    }
}
