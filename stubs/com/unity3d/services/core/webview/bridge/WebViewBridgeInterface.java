// Stand-in for the Unity Ads SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.unity3d.services.core.webview.bridge;

public class WebViewBridgeInterface {
    public void onHandleInvocation(android.webkit.WebView view, androidx.webkit.WebMessageCompat message, android.net.Uri uri, boolean isMainFrame, androidx.webkit.JavaScriptReplyProxy proxy) {}
}
