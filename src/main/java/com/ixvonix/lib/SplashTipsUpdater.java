/*
 * A Runnable that, when run, hides one image, shows another, fills the text view with the tip and
 * reports a page event. The tip is read from a shared Ref only at run time, so the caller can
 * still set tip.element after building this runnable.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Ref;

/** Swaps the splash's app name for the tips picture and shows the tip text. */
public final class SplashTipsUpdater implements Runnable {
    public final AppCompatImageView hiddenView;
    public final AppCompatImageView shownView;
    public final AppCompatTextView textView;
    /**
     * Shared holder whose element supplies the tip text when run executes.
     */
    public final Ref.ObjectRef<CharSequence> tip;

    public SplashTipsUpdater(AppCompatImageView hiddenView, AppCompatImageView shownView, AppCompatTextView textView,
                             Ref.ObjectRef<CharSequence> tip) {
        this.hiddenView = hiddenView;
        this.shownView = shownView;
        this.textView = textView;
        this.tip = tip;
    }

    @Override
    public void run() {
        // Either image view may be null and is then skipped; the text view and the tip holder are
        // used without a check.
        if (hiddenView != null) {
            hiddenView.setVisibility(View.GONE);
        }
        if (shownView != null) {
            shownView.setVisibility(View.VISIBLE);
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(tip.element);
        EventTrackerHolder.Reporter.reportSimpleEvent("Page_text_onCreate");
    }
}
