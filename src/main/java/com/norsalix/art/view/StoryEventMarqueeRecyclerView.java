/*
 * Shows a horizontal list that ignores touch input and is scrolled only by a timer task. Attaching
 * to a window starts a Timer running MarqueeScrollTask at once and every 4000 ms. Detaching
 * cancels that timer and drops it, so each attach and detach pair owns one timer.
 */
package com.norsalix.art.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.MarqueeScrollTask;

import java.util.Timer;

public final class StoryEventMarqueeRecyclerView extends RecyclerView {
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Returning false here and from onTouchEvent means the view never claims a gesture, so the
        // user cannot drag the list.
        return false;
    }

    public Timer scrollTimer;

    public StoryEventMarqueeRecyclerView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        // Orientation 0 is horizontal and the layout is not reversed.
        setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
    }

    public StoryEventMarqueeRecyclerView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        Timer timer = new Timer();
        // java.util.Timer runs the task on its own background thread, not on the UI thread.
        timer.schedule(new MarqueeScrollTask(this), 0, 4000);
        this.scrollTimer = timer;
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

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Timer timer = this.scrollTimer;
        // The null check covers a detach that had no matching attach.
        if (timer != null) {
            timer.cancel();
        }
        this.scrollTimer = null;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return false;
    }
}
