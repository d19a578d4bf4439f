// Stand-in for the Smaato SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.smaato.sdk.nativead.repository;

public class NativeAdRepository {
    public static void r(android.widget.ImageView view, android.graphics.Bitmap bitmap) {}
    public static void q(NativeAdRepository target, android.net.Uri uri, android.widget.ImageView view) {}
}
