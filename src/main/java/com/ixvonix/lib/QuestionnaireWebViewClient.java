/*
 * Handles events from the questionnaire page's WebView. Page-finished, resource-load and
 * request-interception events are forwarded to CreativeInfoManager under the "bolts" tag. A load
 * error hides the activity's progress bar, and an SSL error opens a dialog built on the activity.
 */
package com.ixvonix.lib;

import android.app.AlertDialog;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.QuestionnaireActivity;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QuestionnaireWebViewClient extends WebViewClient {

    public final QuestionnaireActivity activity;
    public final ProgressBar progressBar;

    public QuestionnaireWebViewClient(QuestionnaireActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        CreativeInfoManager.onWebViewPageFinished("bolts", webView, str);
    }

    @Override
    public void onReceivedError(@Nullable WebView webView, @Nullable WebResourceRequest webResourceRequest, @Nullable WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // Visibility 8 is View.GONE, so the bar disappears and also stops taking up layout space.
        this.progressBar.setVisibility(8);
    }

    @Override
    public void onReceivedSslError(@NotNull WebView webView, @NotNull SslErrorHandler sslErrorHandler, @NotNull SslError sslError) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(sslErrorHandler, "handler");
        Intrinsics.checkNotNullParameter(sslError, "error");
        // Back and outside touches cannot dismiss the dialog, so its single cancel button is the
        // only way out. The handler is passed to SslCancelListener together with the activity, and
        // this method itself neither proceeds nor cancels the load.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setMessage(this.activity.getString(R.string.ssl_verification_failed));
        builder.setCancelable(false);
        builder.setNegativeButton(this.activity.getString(android.R.string.cancel), new SslCancelListener(sslErrorHandler, this.activity));
        builder.create().show();
    }

    public void onLoadResource(WebView webView, String str) {
        super.onLoadResource(webView, str);
        CreativeInfoManager.onResourceLoaded("bolts", webView, str);
    }

    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // The superclass response is computed first and passed to CreativeInfoManager. The WebView
        // receives whatever CreativeInfoManager returns, which may be that response or a different
        // one.
        return CreativeInfoManager.onWebViewResponseWithHeaders("bolts", webView, webResourceRequest, super.shouldInterceptRequest(webView, webResourceRequest));
    }

    public WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
        // Does the same pass-through for the overload that takes a URL string.
        return CreativeInfoManager.onWebViewResponse("bolts", webView, str, super.shouldInterceptRequest(webView, str));
    }
}
