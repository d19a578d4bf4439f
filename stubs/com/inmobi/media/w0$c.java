// Stand-in for the InMobi SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.inmobi.media;

public class w0$c {
    public static void a(android.content.Context context, w0$c value) {}
}
