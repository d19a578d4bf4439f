package com.ixvonix.lib;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/** Shared styling of dialog windows. */
public final class WindowHelper {
    private WindowHelper() {
    }

    /**
     * Gives the window a plain background of the given color. Bit 1 of defaults asks for the
     * default color, transparent, so the dialog's own layout draws its shape.
     */
    public static void setupWindow(int color, Window window, int defaults) {
        if ((defaults & 1) != 0) {
            color = Color.TRANSPARENT;
        }
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(color));
        }
    }

    /**
     * A full-screen screen's window (the splash): its layout runs under the status bar, which
     * takes statusBarColor, or stays transparent when it is null.
     */
    public static void setup(Activity activity, Integer statusBarColor) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor == null ? Color.TRANSPARENT : statusBarColor);
    }
}
