package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal picture strip that scrolls itself one width every few seconds (the adapter repeats
 * its items, so the strip never ends). Touches are ignored so the strip keeps moving.
 */
public class AutoScrollRecyclerView extends RecyclerView {
    /** Scroll time of one step in ms. */
    public static final int marker = 4000;
    private boolean running;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            Adapter<?> adapter = getAdapter();
            if (adapter != null && adapter.getItemCount() > 0) {
                smoothScrollBy(getWidth(), 0, new LinearInterpolator(), marker);
            }
            postDelayed(this, marker);
        }
    };

    public AutoScrollRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public AutoScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public static void startAutoScroll(AutoScrollRecyclerView view) {
        view.start();
    }

    /** Starts (or restarts) the stepping. */
    public void start() {
        running = true;
        removeCallbacks(step);
        post(step);
    }

    public void stop() {
        running = false;
        removeCallbacks(step);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return true;
    }
}
