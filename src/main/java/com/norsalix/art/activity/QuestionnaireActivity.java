package com.norsalix.art.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixvonix.lib.ActivityQuestionnaireBinding;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.ClickBinder;
import com.ixvonix.lib.StringExtensions;
import com.ixvonix.lib.QuestionnaireWebViewClient;
import com.ixvonix.lib.QuestionnaireWebChromeClient;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.AnalyticsUnit;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.view.RobotoTextView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import org.jetbrains.annotations.Nullable;

public final class QuestionnaireActivity extends BaseActivity {
    public static final int defaultCode = 0;

    public WebView webView;

    /**
     * Created in onCreate once all four child views are found; every later access throws if it is
     * still null.
     */
    public ActivityQuestionnaireBinding binding;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // i always holds the id currently being looked up. When a lookup returns null, the message
        // at the end names that resource; for example, a missing progress bar reports the resource
        // name of R.id.progress_bar.
        View inflate = getLayoutInflater().inflate(R.layout.activity_questionnaire, null, false);
        int i = R.id.iv_close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_close);
        if (imageView != null) {
            i = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.progress_bar);
            if (progressBar != null) {
                i = R.id.tv_title;
                RobotoTextView robotoTextView = (RobotoTextView) ViewBindings.findChildViewById(inflate, R.id.tv_title);
                if (robotoTextView != null) {
                    i = R.id.web_view;
                    WebView webView2 = (WebView) ViewBindings.findChildViewById(inflate, R.id.web_view);
                    if (webView2 != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                        this.binding = new ActivityQuestionnaireBinding(constraintLayout, imageView, progressBar, robotoTextView, webView2);
                        setContentView((View) constraintLayout);
                        ActivityQuestionnaireBinding questionnaireBinding = this.binding;
                        if (questionnaireBinding != null) {
                            WebView webView3 = questionnaireBinding.webView;
                            Intrinsics.checkNotNullExpressionValue(webView3, "binding.webView");
                            this.webView = webView3;
                            String stringExtra = getIntent().getStringExtra("extra_url");
                            boolean urlMissing = false;
                            // A null extra and an empty string are both treated as missing, and
                            // the activity finishes without loading anything.
                            if (stringExtra == null || stringExtra.length() == 0) {
                                urlMissing = true;
                            }
                            if (urlMissing) {
                                finish();
                                return;
                            }
                            // facebook links open in the facebook app when it is installed
                            if (StringExtensions.contains(stringExtra, "facebook", false)) {
                                boolean facebookInstalled;
                                try {
                                    // getApplicationInfo throws when the package is not installed;
                                    // that exception turns the flag false and the code falls
                                    // through to the WebView.
                                    getApplicationContext().getPackageManager().getApplicationInfo("com.facebook.katana", 0);
                                    facebookInstalled = true;
                                } catch (Exception unused) {
                                    Log.e("colorlab", "facebook application does not installed in this device");
                                    facebookInstalled = false;
                                }
                                if (facebookInstalled) {
                                    try {
                                        Intent intent = new Intent("android.intent.action.VIEW");
                                        intent.setData(Uri.parse("fb://facewebmodal/f?href=" + stringExtra));
                                        safedkStartActivity(this, intent);
                                        // Finishing after the handoff keeps an empty WebView
                                        // screen from being left behind. Any exception from
                                        // building or starting the intent skips this and loads the
                                        // page in the WebView instead.
                                        finish();
                                        return;
                                    } catch (Exception unused2) {
                                    }
                                }
                            }
                            WebView webView4 = this.webView;
                            if (webView4 != null) {
                                WebSettings settings = webView4.getSettings();
                                // JavaScript on, mixed content never allowed, and the page fitted
                                // to the screen width through the wide viewport plus overview
                                // mode. Pinch zoom works with no on-screen zoom buttons, and DOM
                                // storage, file access, automatic image loading and script-opened
                                // windows are enabled, with UTF-8 as the default encoding.
                                settings.setJavaScriptEnabled(true);
                                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                                settings.setUseWideViewPort(true);
                                settings.setLoadWithOverviewMode(true);
                                settings.setSupportZoom(true);
                                settings.setBuiltInZoomControls(true);
                                settings.setDisplayZoomControls(false);
                                settings.setDomStorageEnabled(true);
                                settings.setAllowFileAccess(true);
                                settings.setLoadsImagesAutomatically(true);
                                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                                settings.setDefaultTextEncodingName("UTF-8");
                                ActivityQuestionnaireBinding questionnaireBinding2 = this.binding;
                                if (questionnaireBinding2 != null) {
                                    ProgressBar progressBar2 = questionnaireBinding2.progressBar;
                                    Intrinsics.checkNotNullExpressionValue(progressBar2, "binding.progressBar");
                                    WebView webView5 = this.webView;
                                    if (webView5 != null) {
                                        // The same progress bar is passed to both clients, so
                                        // page-load events and progress updates can both drive it.
                                        webView5.setWebViewClient(new QuestionnaireWebViewClient(this, progressBar2));
                                        WebView webView6 = this.webView;
                                        if (webView6 != null) {
                                            webView6.setWebChromeClient(new QuestionnaireWebChromeClient(this, progressBar2));
                                            WebView webView7 = this.webView;
                                            if (webView7 != null) {
                                                webView7.loadUrl(stringExtra);
                                                ActivityQuestionnaireBinding questionnaireBinding3 = this.binding;
                                                if (questionnaireBinding3 != null) {
                                                    ImageView imageView2 = questionnaireBinding3.ivClose;
                                                    Intrinsics.checkNotNullExpressionValue(imageView2, "binding.ivClose");
                                                    // Close tap goes through ClickBinder to CloseAction,
                                                    // which finishes the activity.
                                                    ClickBinder.setOnClick(imageView2, new CloseAction());
                                                    return;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("webView");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("webView");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("webView");
                            throw null;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                }
            }
        }
        // Only reached when one of the four findChildViewById calls returned null.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onKeyDown(int i, @Nullable KeyEvent keyEvent) {
        // 4 is the back key. When the WebView has history, the key is consumed by going back one
        // page; otherwise default handling applies.
        if (i == 4) {
            WebView webView2 = this.webView;
            if (webView2 != null) {
                if (webView2.canGoBack()) {
                    WebView webView3 = this.webView;
                    if (webView3 != null) {
                        webView3.goBack();
                        return true;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }
        }
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * One-argument callback for the close icon. It requires a non-null view, finishes the activity
     * and returns the unit value.
     */
    public final class CloseAction extends Lambda implements Function1 {
        @Override
        public Object invoke(Object obj) {
            Intrinsics.checkNotNullParameter((View) obj, "it");
            QuestionnaireActivity.this.finish();
            return AnalyticsUnit.UNIT;
        }

        public CloseAction() {
            super(1);
        }
    }

    /**
     * Logs the call and silently ignores a null intent. Otherwise it passes the intent to the
     * brand-safety click check before starting it with the given context.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each touch is reported to the brand-safety touch hook before the normal dispatch result
        // is returned.
        DetectTouchUtils.activityOnTouch("bolts", event);
        return super.dispatchTouchEvent(event);
    }
}
