/*
 * Mirrors the questionnaire WebView's load progress on a ProgressBar. Each report below 100 shows
 * the bar and sets its value, and 100 hides it.
 */
package com.ixvonix.lib;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.norsalix.art.activity.QuestionnaireActivity;

/**
 * Shows the questionnaire page's load progress on the bar and hides the bar when loading ends.
 */
public final class QuestionnaireWebChromeClient extends WebChromeClient {
    public final QuestionnaireActivity activity;
    public final ProgressBar progressBar;

    public QuestionnaireWebChromeClient(QuestionnaireActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // WebView reports progress from 0 to 100. A later report below 100, such as one from a new
        // page load, shows the bar again.
        if (newProgress >= 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
        }
    }
}
