/*
 * Draws a story-event progress bar with a sliding indicator and six stage labels for the fixed
 * progress values 0, 20, 40, 60, 80 and 100. updateStep ignores steps that lie behind the current
 * one and converts start and end values to bar fractions. It then either jumps to the start or
 * animates toward the end through a ProgressUpdateListener, and enables the labels up to the
 * reached stage. The running ValueAnimator is shared state: updateStep cancels and replaces it,
 * and detaching cancels it. The back icon gets a BackClickListener.
 */
package com.norsalix.art.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleObserver;

import com.ixvonix.lib.BackClickListener;
import com.ixvonix.lib.MathUtils;
import com.ixvonix.lib.ProgressUpdateListener;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.model.StoryStepInfo;

public final class StoryEventProgressBarView extends ConstraintLayout implements LifecycleObserver {

    public final ProgressBar progressBar;
    public final View progressIndicator;
    public StoryEventProgressListener listener;
    /**
     * Holds the last accepted step. It is null until the first updateStep, so the first step is
     * always accepted.
     */
    public StoryStepInfo storyStepInfo;
    public ValueAnimator valueAnimator;

    public interface StoryEventProgressListener {
        void onBack();
    }

    public StoryEventProgressBarView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        LayoutInflater.from(context).inflate(R.layout.view_story_event_progress_bar, this, true);
        View foundProgressBar = findViewById(R.id.progress_bar);
        this.progressBar = (ProgressBar) foundProgressBar;
        View foundIndicator = findViewById(R.id.v_progress_indicator);
        this.progressIndicator = foundIndicator;
        View foundBack = findViewById(R.id.iv_back);
        ((AppCompatImageView) foundBack).setOnClickListener(new BackClickListener(this, 23));
    }

    public StoryEventProgressBarView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    /**
     * Only exact multiples of 20 from 0 to 100 map to a fraction, running 0.08, 0.23, 0.41, 0.59,
     * 0.77 and 0.95; null or any other value gives null. For example, 40 gives 0.41.
     */
    public static final Float toProgressFraction(Integer progress) {
        Float fraction;
        if (progress != null && progress.intValue() == 0) {
            fraction = Float.valueOf(0.08f);
        } else if (progress != null && progress.intValue() == 20) {
            fraction = Float.valueOf(0.23f);
        } else if (progress != null && progress.intValue() == 40) {
            fraction = Float.valueOf(0.41f);
        } else if (progress != null && progress.intValue() == 60) {
            fraction = Float.valueOf(0.59f);
        } else if (progress != null && progress.intValue() == 80) {
            fraction = Float.valueOf(0.77f);
        } else if (progress == null || progress.intValue() != 100) {
            fraction = null;
        } else {
            fraction = Float.valueOf(0.95f);
        }
        if (fraction != null) {
            return fraction;
        }
        return null;
    }

    public final StoryEventProgressListener getListener() {
        return this.listener;
    }

    public final ValueAnimator getValueAnimator() {
        return this.valueAnimator;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops further update callbacks from driving the views after the
        // view leaves the window.
        ValueAnimator animator = this.valueAnimator;
        if (animator != null) {
            animator.cancel();
        }
        this.valueAnimator = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Constant condition: the zero-size branch is never taken
        if (1 != 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(0, 0);
        }
    }

    public final void setListener(StoryEventProgressListener storyEventProgressListener) {
        this.listener = storyEventProgressListener;
    }

    /**
     * Sets the bar to the fraction times 100, rounded, so 0.41 gives 41. It moves the indicator
     * right by the fraction of the bar's width, which is 0 before layout.
     */
    public final void setProgressFraction(float fraction) {
        ProgressBar bar = this.progressBar;
        bar.setProgress(MathUtils.roundToInt(((float) 100) * fraction));
        float translation = fraction * ((float) bar.getWidth());
        View view = this.progressIndicator;
        view.setTranslationX(translation);
    }

    public final void setValueAnimator(ValueAnimator animator) {
        this.valueAnimator = animator;
    }

    public final void updateStep(StoryStepInfo stepInfo) {
        StoryStepInfo currentStep = this.storyStepInfo;
        // Ignore steps that lie behind the one already shown
        if (currentStep != null) {
            // A step with a smaller start is rejected. With equal starts, it is rejected when the
            // current end is larger, where a null end counts as 0. Example: if the current step is
            // 20 to 40, a new step 20 to null is rejected because 40 > 0. An identical step is
            // accepted again and restarts the animation.
            if (currentStep.getStoryEventProgressInfo().getProgressStart() > stepInfo.getStoryEventProgressInfo().getProgressStart()) {
                return;
            }
            if (currentStep.getStoryEventProgressInfo().getProgressStart() == stepInfo.getStoryEventProgressInfo().getProgressStart()) {
                Integer currentEnd = currentStep.getStoryEventProgressInfo().getProgressEnd();
                int currentEndValue = currentEnd != null ? currentEnd.intValue() : 0;
                Integer newEnd = stepInfo.getStoryEventProgressInfo().getProgressEnd();
                if (currentEndValue > (newEnd != null ? newEnd.intValue() : 0)) {
                    return;
                }
            }
        }
        this.storyStepInfo = stepInfo;
        ValueAnimator previousAnimator = this.valueAnimator;
        // The old animator is cancelled first so that two animators never drive the bar at once.
        if (previousAnimator != null) {
            previousAnimator.cancel();
        }
        Float startFraction = toProgressFraction(stepInfo.getStoryEventProgressInfo().getProgressStart());
        // If the start is not one of the six values, the only effects are storing the step and
        // cancelling the old animation.
        if (startFraction != null) {
            float start = startFraction;
            Float endFraction = toProgressFraction(stepInfo.getStoryEventProgressInfo().getProgressEnd());
            if (endFraction == null) {
                setProgressFraction(start);
            } else {
                ValueAnimator animator = ValueAnimator.ofFloat(start, endFraction);
                // With repeat set, the count -1 repeats without end, and mode 2 reverses each
                // cycle so the bar swings between start and end, 1000 ms per leg. Without repeat
                // it runs once.
                animator.setRepeatCount(stepInfo.getStoryEventProgressInfo().getRepeat() ? -1 : 0);
                animator.setRepeatMode(2);
                animator.setDuration(1000L);
                animator.addUpdateListener(new ProgressUpdateListener(this, 3));
                this.valueAnimator = animator;
                animator.start();
            }
            Integer progressEnd = stepInfo.getStoryEventProgressInfo().getProgressEnd();
            // The stage comes from the end, or from the start when the end is null. An end off the
            // 20-step grid gives null and leaves the labels unchanged. Example: an end of 60 gives
            // stage 3, which enables tv_text_1 to tv_text_4 and disables tv_text_5 and tv_text_6.
            int progressValue = progressEnd != null ? progressEnd.intValue() : stepInfo.getStoryEventProgressInfo().getProgressStart();
            Integer stepIndex;
            if (progressValue == 0) {
                stepIndex = 0;
            } else if (progressValue == 20) {
                stepIndex = 1;
            } else if (progressValue == 40) {
                stepIndex = 2;
            } else if (progressValue == 60) {
                stepIndex = 3;
            } else if (progressValue == 80) {
                stepIndex = 4;
            } else if (progressValue == 100) {
                stepIndex = 5;
            } else {
                stepIndex = null;
            }
            if (stepIndex != null) {
                int highlightedIndex = stepIndex.intValue();
                for (int index = 0; index < 6; index++) {
                    // The labels are found by name at runtime. tv_text_1 to tv_text_6 must each
                    // exist in the layout as an AppCompatTextView, or the cast or the setEnabled
                    // call fails.
                    View textView = findViewById(getResources().getIdentifier("tv_text_" + (index + 1), "id", getContext().getPackageName()));
                    ((AppCompatTextView) textView).setEnabled(index <= highlightedIndex);
                }
            }
        }
    }
}
