package com.ixvonix.lib;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/** Press feedback: the view shrinks a little and springs back; the touch goes on to the view's parent. */
public final class ButtonPressTouchListener implements View.OnTouchListener {
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            view.animate().cancel();
            view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(80L)
                    .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(80L).start())
                    .start();
        }
        return false;
    }
}
