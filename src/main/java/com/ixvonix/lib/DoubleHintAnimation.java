/*
 * Drives a pulsing "double hint" overlay on the painting screen. bindViews must run first: it
 * finds the container and an optional Lottie mask view in the activity and builds a scale-style
 * animator that goes 1 → 1.1 → 1. showHints then makes the container visible and starts both
 * animations. Calling showHints before bindViews throws an uninitialized-property exception for
 * the container.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.PaintingTaskActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DoubleHintAnimation {
    public ConstraintLayout clContainer;
    /**
     * Created in bindViews with repeat count 3 and a duration of 500 ms, so one start plays four
     * cycles, about 2 seconds in total.
     */
    public ValueAnimator animator;
    @Nullable
    public LottieAnimationView maskView;
    /**
     * Cleared each time showHints runs.
     */
    public boolean hintPending;
    @NotNull
    public Handler handler = new Handler();
    @NotNull
    public DispatchRunnable5 hideTask = new DispatchRunnable5(this, 10);

    public final void bindViews(@NotNull PaintingTaskActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        View viewById = activity.findViewById(R.id.cl_double_hints);
        Intrinsics.checkNotNullExpressionValue(viewById, "activity.findViewById(R.id.cl_double_hints)");
        this.clContainer = (ConstraintLayout) viewById;
        // getIdentifier returns 0 for an unknown name, and findViewById then yields null, which is
        // allowed here.
        this.maskView = (LottieAnimationView) activity.findViewById(activity.getResources().getIdentifier("lottie_double_hint_mask", "id", activity.getPackageName()));
        ValueAnimator ofFloat = ValueAnimator.ofFloat(1.0f, 1.1f, 1.0f);
        Intrinsics.checkNotNullExpressionValue(ofFloat, "ofFloat(1f, 1.1f, 1f)");
        this.animator = ofFloat;
        ofFloat.addUpdateListener(new AnimatorUpdateDispatcher(activity, 1));
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("animator");
            throw null;
        }
        valueAnimator.addListener(new DoubleHintAnimatorListener(this));
        ValueAnimator valueAnimator2 = this.animator;
        if (valueAnimator2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("animator");
            throw null;
        }
        valueAnimator2.setRepeatCount(3);
        ValueAnimator valueAnimator3 = this.animator;
        if (valueAnimator3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("animator");
            throw null;
        }
        valueAnimator3.setDuration(500L);
    }

    /**
     * Clears the pending flag, shows the container, and starts the pulse and then the mask
     * animation. The animator must already exist, otherwise an uninitialized-property exception is
     * thrown after the container has been made visible.
     */
    public final void showHints() {
        this.hintPending = false;
        ConstraintLayout constraintLayout = this.clContainer;
        if (constraintLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clContainer");
            throw null;
        }
        // 0 is View.VISIBLE.
        constraintLayout.setVisibility(0);
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.start();
            LottieAnimationView lottieAnimationView = this.maskView;
            if (lottieAnimationView != null) {
                lottieAnimationView.playAnimation();
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("animator");
        throw null;
    }
}
