package com.norsalix.art.model;

import android.content.Context;
import android.os.Build;

import com.ixvonix.lib.DeviceUtils;

/**
 * The device that wrote the cloud save: its id and model. A later sign-in compares it with its
 * own device to tell a save from this device from one of another device.
 */
public final class SaveGameDeviceInfo extends SaveGameBaseData {
    public static final Companion Companion = new Companion();

    public final String deviceId;
    public final String manufacturer;
    public final String model;
    public final int sdkInt;

    SaveGameDeviceInfo(String deviceId) {
        super("type_device_info");
        this.deviceId = deviceId;
        this.manufacturer = Build.MANUFACTURER;
        this.model = Build.MODEL;
        this.sdkInt = Build.VERSION.SDK_INT;
    }

    public static final class Companion {
        private Companion() {
        }

        public SaveGameDeviceInfo getLocalData(Context context) {
            return new SaveGameDeviceInfo(DeviceUtils.getUserId(context));
        }
    }
}
