/*
 * Handles taps on the Christmas promotion screen. Kind 0 reports a close event tagged with the
 * screen's source and then closes the screen; every other kind opens a terms dialog over it.
 */
package com.norsalix.art.activity;

import android.os.Bundle;
import android.view.View;

import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.EventTrackerHolder;

/** The Christmas promotion screen: kind 0 is the close button, kind 1 opens the privacy policy. */
public final class ChristmasPromotionClickListener implements View.OnClickListener {
    public final ChristmasPromotionActivity activity;
    public final int kind;

    public ChristmasPromotionClickListener(ChristmasPromotionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only kind 0 means close; any other value, not just 1, falls through to the terms dialog.
        if (kind == 0) {
            Bundle bundle = BundleFactory.bundleOf("btn_text", "close");
            // The close event carries both the button text and where the screen was opened from.
            bundle.putString("from", activity.getFromSource());
            EventTrackerHolder.Reporter.reportEvent(bundle, "ChristmasPage_onClick");
            // beforeFinish runs ahead of finish(), so its work happens while the activity is still
            // running.
            activity.beforeFinish();
            activity.finish();
        } else {
            new TermsDialog(true).show(activity);
        }
    }
}
