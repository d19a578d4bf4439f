// Stand-in for the Vungle (Liftoff) SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.vungle.ads.internal.platform;

public class AndroidPlatform {
    public static void b(AndroidPlatform target, com.google.android.gms.appset.AppSetIdInfo info) {}
}
