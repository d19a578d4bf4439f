// Stand-in for the InMobi SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.inmobi.ads.controllers;

public class b {
    public static void a(b target, android.widget.RelativeLayout layout) {}
    public static void a(b target) {}
    public static void a(b target, com.inmobi.ads.AdMetaInfo info) {}
}
