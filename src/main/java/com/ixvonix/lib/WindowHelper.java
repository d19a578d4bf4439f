package com.ixvonix.lib;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
}
