package com.ixvonix.lib;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/** Tints the "animations" layer of the number-done animation with the number's colour. */
public final class AnimationColorFilter extends PorterDuffColorFilter {
    public AnimationColorFilter(int color) {
        super(color, PorterDuff.Mode.SRC_ATOP);
    }
}
