package com.ixvonix.lib;

import android.view.View;

/**
 * Sets click listeners; a missing view is skipped.
 */
public final class ClickBinder {
    private ClickBinder() {
    }

    public static void bind(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}
