package com.ixvonix.lib;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup over a screen's content (the painting screen keeps one in its popup field, shown by
 * DispatchingCallback kind 13): its view is shown centred once the screen can take it; a tap
 * outside closes it.
 */
public final class ScreenPopup {
    public final View contentView;
    private PopupWindow window;

    public ScreenPopup(View contentView) {
        this.contentView = contentView;
    }

    public boolean isShowing() {
        return window != null && window.isShowing();
    }

    /** Shows the popup over the activity; nothing happens while it is shown or the activity is closing. */
    public void show(Activity activity) {
        if (activity.isFinishing() || activity.isDestroyed() || isShowing()) return;
        View anchor = activity.getWindow().getDecorView();
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        if (isShowing()) window.dismiss();
        window = null;
    }
}
