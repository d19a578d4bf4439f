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

    /**
     * Clicks run action with the clicked view; a click within ClickUtils.THROTTLE_MILLIS of the
     * last one is dropped, so a double tap acts once.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void setOnClick(View view, final Function1 action) {
        if (view == null) {
            return;
        }
        final long[] last = {0L};
        view.setOnClickListener(v -> {
            long now = android.os.SystemClock.elapsedRealtime();
            if (now - last[0] < ClickUtils.THROTTLE_MILLIS) {
                return;
            }
            last[0] = now;
            action.invoke(v);
        });
    }
}
