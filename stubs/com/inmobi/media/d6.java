// Stand-in for the InMobi SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.inmobi.media;

public class d6 {
    public static void b(d6 target) {}
    public static void c(d6 target) {}
    public static void e(d6 target) {}
}
