// Stand-in for SafeDK's creative tracker (CreativeInfoManager), which watches WebView loads for ad
// creatives. SafeDK is not served; nothing is tracked and responses pass through unchanged.
package com.safedk.android.analytics.brandsafety.creatives;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public final class CreativeInfoManager {
    private CreativeInfoManager() {
    }

    public static void onWebViewPageFinished(String sdkPackage, WebView webView, String url) {
    }

    public static void onResourceLoaded(String sdkPackage, WebView webView, String url) {
    }

    public static WebResourceResponse onWebViewResponseWithHeaders(String sdkPackage, WebView webView,
            WebResourceRequest request, WebResourceResponse response) {
        return response;
    }

    public static WebResourceResponse onWebViewResponse(String sdkPackage, WebView webView, String url,
            WebResourceResponse response) {
        return response;
    }

    /** File-write tracking hook: nothing is tracked; the stream passes through unchanged. */
    public static FileOutputStream a(String sdkPackage, String path, FileOutputStream stream) {
        return stream;
    }

    /** File-read tracking hook: nothing is tracked. */
    public static void a(String sdkPackage, FileInputStream stream, String path) {
    }
}
