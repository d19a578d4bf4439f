package com.ixvonix.lib;

import android.content.Context;
import android.content.res.Resources;

/** Converts dp to pixels. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** dp to pixels with the system display density. */
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** dp to whole pixels with the density of context's display. */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
