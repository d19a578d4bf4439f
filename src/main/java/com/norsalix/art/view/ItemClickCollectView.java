/*
 * A looping animation view that is always 52dp square, consumes every touch, and plays only while
 * visible and attached. The constructor sets an endless restart loop and loads the asset.
 * onAttachedToWindow, onDetachedFromWindow and setVisibility then start or cancel playback, so the
 * animation does not run while hidden or off-window.
 */
package com.norsalix.art.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.ixvonix.lib.DisplayUtils;
import com.airbnb.lottie.LottieDrawable;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ItemClickCollectView extends LottieAnimationView {
    public ItemClickCollectView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemClickCollectView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // -1 is the infinite repeat count.
        setRepeatCount(-1);
        setRepeatMode(LottieDrawable.RESTART);
        // The parsed composition is cached by asset name, so instances using the same asset do not
        // parse it again.
        setCacheComposition(true);
        setAnimation("collect_click_animation.json");
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            // Playback starts on attach only if the view is visible; a hidden view starts later
            // through setVisibility.
            playAnimation();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach keeps the animator from running after the view leaves the window.
        cancelAnimation();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(@Nullable MotionEvent event) {
        // Every touch stops here. Because the superclass handler is not called, click handling
        // from View.onTouchEvent never runs.
        return true;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The superclass measurement is overridden with a fixed 52dp square, whatever the specs
        // ask for. At density 2, for example, that is 104px per side.
        setMeasuredDimension((int) DisplayUtils.dpToPx(52f), (int) DisplayUtils.dpToPx(52f));
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            // This check avoids restarting from the first frame when the view is set to VISIBLE
            // while it is already playing.
            boolean animating = isAnimating();
            if (!animating) {
                playAnimation();
            }
        } else {
            cancelAnimation();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        DetectTouchUtils.viewOnTouch("bolts", this, me);
        return super.dispatchTouchEvent(me);
    }
}
