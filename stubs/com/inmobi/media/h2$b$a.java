// Stand-in for the InMobi SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.inmobi.media;

public class h2$b$a {
    public static void a(android.webkit.WebView view) {}
}
