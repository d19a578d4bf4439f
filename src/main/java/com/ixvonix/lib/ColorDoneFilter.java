package com.ixvonix.lib;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/** Tints the "color_done" layer of the number-done animation with the number's colour. */
public final class ColorDoneFilter extends PorterDuffColorFilter {
    public ColorDoneFilter(int color) {
        super(color, PorterDuff.Mode.SRC_ATOP);
    }
}
