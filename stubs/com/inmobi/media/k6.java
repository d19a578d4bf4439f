// Stand-in for the InMobi SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.inmobi.media;

public class k6 {
    public static void a(k6 target, com.inmobi.media.h9 value) {}
}
