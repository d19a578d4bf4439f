/*
 * Holds the views of the questionnaire screen: a close image, a progress bar, a title and a web
 * view. All are stored from the constructor, and getRoot returns the outer ConstraintLayout.
 */
package com.ixvonix.lib;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norsalix.art.view.RobotoTextView;

/** View binding of activity_questionnaire.xml. */
public final class ActivityQuestionnaireBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RobotoTextView tvTitle;
    @NonNull
    public final WebView webView;

    /**
     * Stores each view as given; the NonNull marks are hints only and do not check the arguments
     * at runtime.
     */
    public ActivityQuestionnaireBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
            @NonNull ProgressBar progressBar, @NonNull RobotoTextView tvTitle, @NonNull WebView webView) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.progressBar = progressBar;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }

    /**
     * Returns rootView, as ViewBinding requires.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
