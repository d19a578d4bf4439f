// Stand-in for the InMobi SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.inmobi.media;

public class e9 {
    public static void B(e9 target, com.inmobi.ads.AdMetaInfo info) {}
    public static void E(e9 target, com.inmobi.ads.AdMetaInfo info) {}
    public static void z(e9 target) {}
}
