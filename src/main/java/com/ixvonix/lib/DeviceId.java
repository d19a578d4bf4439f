package com.ixvonix.lib;

import android.content.Context;

/** The device id sent in request signatures and user agents: the app's stored user id. */
public final class DeviceId {
    private DeviceId() {
    }

    public static String get(Context context) {
        return DeviceUtils.getUserId(context);
    }
}
