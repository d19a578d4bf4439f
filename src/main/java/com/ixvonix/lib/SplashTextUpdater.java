/*
 * Runnable that swaps two image views on the splash screen, hiding the first and showing the
 * second. It then shows the text view with the string from getTodayTips() and reports a
 * Page_text_onCreate event.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.norsalix.art.activity.SplashActivity;

public final class SplashTextUpdater implements Runnable {
    public final SplashActivity activity;
    public final AppCompatImageView hiddenView;
    public final AppCompatImageView shownView;
    public final AppCompatTextView textView;

    /**
     * The view to hide comes first and the view to show comes second, so swapping the arguments
     * inverts the result.
     */
    public SplashTextUpdater(AppCompatImageView view, AppCompatImageView view2, AppCompatTextView textView,
                             SplashActivity activity) {
        this.hiddenView = view;
        this.shownView = view2;
        this.textView = textView;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Either image view may be null and is then skipped, but the text view has no null check
        // and must be set.
        AppCompatImageView imageView = this.hiddenView;
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }

        AppCompatImageView imageView2 = this.shownView;
        if (imageView2 != null) {
            imageView2.setVisibility(View.VISIBLE);
        }

        this.textView.setVisibility(View.VISIBLE);
        this.textView.setText(this.activity.getTodayTips());
        // The event is reported on every run, so posting this Runnable twice reports twice.
        EventTrackerHolder.Reporter.reportSimpleEvent("Page_text_onCreate");
    }
}
