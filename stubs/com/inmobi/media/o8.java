// Stand-in for the InMobi SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.inmobi.media;

public class o8 {
    public static void a(java.lang.ref.WeakReference reference) {}
    public static void a(o8 target, com.inmobi.media.w8 value, Object third) {}
    /** The click handler of an InMobi ad view; no ad is shown, so nothing happens. */
    public static void a(o8 target, c8 value, android.view.View clicked) {}
}
