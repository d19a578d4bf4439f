/*
 * Wraps a platform Toast built by Toast.makeText and forwards every overridden call to it (show,
 * cancel, duration, gravity, text and view), so the outer Toast made in the constructor is only
 * the type callers hold. Only show is guarded: a RuntimeException from the wrapped toast is logged
 * as a warning and dropped instead of reaching the caller. The constructor is private, so the
 * static makeText overloads and the Companion's matching instance methods are the only ways to
 * build one.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/** A Toast that wraps a platform Toast and does not crash when its window cannot be shown. */
public class ToastHelper extends Toast {
    public static final int DEFAULT_DURATION = Toast.LENGTH_SHORT;
    public static final Companion Companion = new Companion();

    private final Toast toast;

    private ToastHelper(Context context, Toast toast) {
        // The superclass instance gets no text or view of its own; all toast state lives in the
        // wrapped toast.
        super(context);
        this.toast = toast;
    }

    public static ToastHelper makeText(Context context, CharSequence text, int duration) {
        return new ToastHelper(context, Toast.makeText(context, text, duration));
    }

    public static ToastHelper makeText(Context context, int resId, int duration) {
        // The resource id is turned into text first, so both overloads end in the same wrapped
        // Toast.makeText call.
        return makeText(context, context.getResources().getText(resId), duration);
    }

    @Override
    public void show() {
        try {
            toast.show();
        } catch (RuntimeException e) {
            // e.g. WindowManager.BadTokenException when the activity is gone
            android.util.Log.w("ToastHelper", "toast not shown", e);
        }
    }

    @Override
    public void cancel() {
        toast.cancel();
    }

    @Override
    public void setDuration(int duration) {
        toast.setDuration(duration);
    }

    @Override
    public int getDuration() {
        return toast.getDuration();
    }

    @Override
    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    @Override
    public void setText(CharSequence s) {
        toast.setText(s);
    }

    @Override
    public void setText(int resId) {
        toast.setText(resId);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setView(View view) {
        toast.setView(view);
    }

    @Override
    @SuppressWarnings("deprecation")
    public View getView() {
        return toast.getView();
    }

    /** Java callers reach the factory methods through ToastHelper.Companion. */
    public static final class Companion {
        private Companion() {
        }

        public ToastHelper makeText(Context context, CharSequence text, int duration) {
            return ToastHelper.makeText(context, text, duration);
        }

        public ToastHelper makeText(Context context, int resId, int duration) {
            return ToastHelper.makeText(context, resId, duration);
        }
    }
}
