package com.ixvonix.lib;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/** Helpers for int-coded enum values and for dialog windows. */
public final class ProductTypes {
    private ProductTypes() {
    }

    /** The codes 1..count of an enum kept as ints (code = ordinal + 1). */
    public static int[] typeValues(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** The ordinal of an int-coded enum value. */
    public static int ordinal(int code) {
        if (code == 0) {
            throw null;
        }
        return code - 1;
    }

    /** Gives a dialog window a plain background of the given color and requests a window feature. */
    public static void setupWindow(int color, Window window, int feature) {
        window.setBackgroundDrawable(new ColorDrawable(color));
        window.requestFeature(feature);
    }
}
