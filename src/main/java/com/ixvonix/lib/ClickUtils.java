/*
 * Wraps a click action so that taps within THROTTLE_MILLIS of the last accepted tap are dropped.
 * Each listener keeps its own last-tap time, so the throttling applies to each bound view on its
 * own.
 */
package com.ixvonix.lib;

import android.os.SystemClock;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Click listeners that ignore repeated taps. */
public final class ClickUtils {
    /** Taps closer together than this run the action once. */
    public static final long THROTTLE_MILLIS = 500L;

    private ClickUtils() {
    }

    public static void setOnThrottledClickListener(View view, final Function0<Unit> action) {
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClick;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                // Zero means no tap yet, so the first tap always runs. With taps at 1000, 1300 and
                // 1600 ms, the second is dropped and the third runs, because it is 600 ms after
                // the last accepted tap.
                if (lastClick != 0L && now - lastClick < THROTTLE_MILLIS) {
                    return;
                }
                lastClick = now;
                action.invoke();
            }
        });
    }
}
