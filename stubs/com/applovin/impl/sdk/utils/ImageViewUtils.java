// Stand-in for the AppLovin SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.applovin.impl.sdk.utils;

public class ImageViewUtils {
    public static void b(android.net.Uri uri, android.widget.ImageView view) {}
    public static void f(android.net.Uri uri, android.widget.ImageView view) {}
}
