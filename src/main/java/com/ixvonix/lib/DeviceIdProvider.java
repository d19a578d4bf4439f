/*
 * Singleton function that finds a context, preferring the held activity, then AppContextHolder,
 * then the application instance, and returns DeviceUtils.getUserId for it.
 * EventTrackerHolder.deviceId calls it once through a lazy.
 */
package com.ixvonix.lib;

import android.content.Context;

import com.norsalix.art.PaintingApplication;

import java.lang.ref.Reference;

public final class DeviceIdProvider extends Lambda implements Function0 {
    public static final DeviceIdProvider INSTANCE = new DeviceIdProvider();

    public DeviceIdProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Reference reference = ActivityRefHolder.activityRef;
        Context context = reference != null ? (Context) reference.get() : null;
        if (context == null) {
            context = AppContextHolder.getContext();
        }
        if (context == null) {
            context = PaintingApplication.instance;
            // Throws if none of the three sources holds a context.
            Intrinsics.checkNotNull(context);
        }
        return DeviceUtils.getUserId(context);
    }
}
