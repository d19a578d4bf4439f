/*
 * A WebViewClient base class that reports resource loads, finished pages and intercepted requests
 * to SafeDK's CreativeInfoManager under the "bolts" tag while keeping the default WebViewClient
 * handling.
 */
package com.ixvonix.lib;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;

public abstract class CreativeTrackingWebViewClient extends WebViewClient {
    public boolean loadFlag;

    @Override
    public void onLoadResource(WebView view, String url) {
        // super runs before reporting, so the default handling happens whatever the manager does
        // with the event.
        super.onLoadResource(view, url);
        CreativeInfoManager.onResourceLoaded("bolts", view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        CreativeInfoManager.onWebViewPageFinished("bolts", view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // The caller gets whatever CreativeInfoManager returns, given the request with its headers
        // and the default response, which is null for the base WebViewClient.
        WebResourceResponse response = super.shouldInterceptRequest(view, request);
        return CreativeInfoManager.onWebViewResponseWithHeaders("bolts", view, request, response);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse response = super.shouldInterceptRequest(view, url);
        return CreativeInfoManager.onWebViewResponse("bolts", view, url, response);
    }
}
