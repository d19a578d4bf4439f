// Stand-in for the InMobi SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.inmobi.media;

public class j1 {
    public static void a(j1 target) {}
}
