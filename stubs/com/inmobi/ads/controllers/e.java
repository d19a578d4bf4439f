// Stand-in for the InMobi SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.inmobi.ads.controllers;

public class e {
    public static void l(e target, String value) {}
    public static void n(e target, com.inmobi.ads.AdMetaInfo info) {}
    public static void p(e target, byte[] data) {}
    public static void r(e target, java.util.Map<?, ?> values) {}
}
