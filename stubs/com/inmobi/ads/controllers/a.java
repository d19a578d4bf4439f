// Stand-in for the InMobi SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.inmobi.ads.controllers;

public class a {
    public static void a(a target, com.inmobi.media.vc value) {}
    public static void b(a target, com.inmobi.media.gb value) {}
    public static void d(a target) {}
    public static String k() { return a.class.getSimpleName(); }
}
