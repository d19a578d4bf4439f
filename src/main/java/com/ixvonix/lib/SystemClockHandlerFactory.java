/*
 * Platform clock backed by SystemClock. It also builds handlers for a given looper and callback,
 * wrapped in MessagePool.
 */
package com.ixvonix.lib;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.Nullable;

public final class SystemClockHandlerFactory implements PlatformClock {
    @Override
    public final MessagePool createHandler(Looper looper, @Nullable Handler.Callback callback) {
        return new MessagePool(new Handler(looper, callback));
    }

    @Override
    public final long elapsedRealtime() {
        // elapsedRealtime keeps counting during deep sleep, while uptimeMillis, below, stops.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public final long uptimeMillis() {
        return SystemClock.uptimeMillis();
    }

    @Override
    public final void onThreadBlocked() {
    }
}
