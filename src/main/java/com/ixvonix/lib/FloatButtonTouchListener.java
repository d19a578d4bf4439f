/*
 * Drags the floating button vertically by setting its translationY, and pauses the fragment's
 * float animator for as long as a finger is down. A touch counts as a drag once it moves more than
 * 4 dp from where it went down. Until then it returns false, so the view's own click handling
 * still sees the gesture.
 */
package com.ixvonix.lib;

import android.view.MotionEvent;
import android.view.View;

import com.norsalix.art.activity.fragment.ThemeEventFragment;

/**
 * Lets the floating coupon button be dragged up and down; its bobbing stops while it is held. A
 * touch that barely moved stays a click.
 */
public final class FloatButtonTouchListener implements View.OnTouchListener {
    public final ThemeEventFragment fragment;
    public final FloatHolder startX;
    public final FloatHolder startY;
    private boolean dragged;

    public FloatButtonTouchListener(ThemeEventFragment fragment, FloatHolder startX, FloatHolder startY) {
        this.fragment = fragment;
        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX.value = event.getRawX();
                // Storing the raw Y minus the current translation makes dy the new absolute
                // translation. Example: translation 30 and a press at raw 500 give startY 470, so
                // moving to 520 gives dy 50 and the button continues from its earlier spot.
                startY.value = event.getRawY() - view.getTranslationY();
                dragged = false;
                fragment.getFloatAnimator().pause();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - startY.value;
                // Before a drag, this equals the distance from the down point. After a drag, it is
                // zero, but dragged stays true until the next ACTION_DOWN.
                if (Math.abs(event.getRawY() - startY.value - view.getTranslationY()) > DisplayUtils.dpToPx(4f)) dragged = true;
                if (dragged) {
                    view.setTranslationY(dy);
                    fragment.setFloatButtonOffset(dy);
                }
                // Once dragging, the listener consumes the events, so the view's click logic never
                // sees the release and no click fires.
                return dragged;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resumes the bobbing on both up and cancel, so a cancelled gesture doesn't leave
                // it paused.
                fragment.getFloatAnimator().resume();
                return dragged;
            default:
                return false;
        }
    }
}
