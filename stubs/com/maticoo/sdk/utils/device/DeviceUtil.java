// Stand-in for the Maticoo (zMaticoo) SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.maticoo.sdk.utils.device;

public class DeviceUtil {
    public interface OnInitDeviceListener {
    }

    public static void b(OnInitDeviceListener listener, String gaid) {}
}
