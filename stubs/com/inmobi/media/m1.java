// Stand-in for the InMobi SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.inmobi.media;

public class m1 {
    public static void d(m1 target) {}
    public static void c(m1 target) {}
}
