// Stand-in for the InMobi SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.inmobi.media;

public class b7 {
    public static void a(b7 target, android.content.Context context) {}
}
