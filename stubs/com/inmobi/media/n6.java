// Stand-in for the InMobi SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.inmobi.media;

public class n6 {
    public static void c(n6 target) {}
    public static void a(n6 target) {}
}
