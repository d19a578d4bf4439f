package com.ixvonix.lib;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/** Consumes every touch, so views under an overlay get none. */
public final class ConsumeTouchListener implements View.OnTouchListener {
    public ConsumeTouchListener() {
    }

    /** The int told which overlay it was; every one consumes alike. */
    public ConsumeTouchListener(int kind) {
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
