package com.norsalix.art.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ixvonix.lib.DisplayUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Full-size overlay with a centred spinner, shown while an ad or data loads; it dims what is behind
 * and swallows every touch so the screen cannot be used until it is hidden.
 */
public class LoadingView extends FrameLayout {
    private final ProgressBar progressBar;

    public LoadingView(@NotNull Context context) {
        this(context, null);
    }

    public LoadingView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.argb(0x66, 0, 0, 0));
        setClickable(true);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        int size = (int) DisplayUtils.dpToPx(48f);
        addView(progressBar, new LayoutParams(size, size, Gravity.CENTER));
        // Above siblings with zero elevation.
        setElevation(DisplayUtils.dpToPx(8f));
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The View constructor may apply android:visibility before the spinner exists.
        if (progressBar != null) progressBar.setVisibility(visibility == VISIBLE ? VISIBLE : GONE);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(@Nullable MotionEvent event) {
        return true;
    }
}
