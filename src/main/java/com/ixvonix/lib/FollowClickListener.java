/*
 * Opens the given link with an ACTION_VIEW intent and reports the click with the url.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** "Follow" of a designer: opens the designer's social page in the browser. */
public final class FollowClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;
    public final String url;

    public FollowClickListener(int kind, Activity activity, String url) {
        this.kind = kind;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        // A null or empty url returns before anything, so no click is reported.
        if (url == null || url.isEmpty()) return;
        try {
            // When no app handles the intent, the exception is swallowed and the click is still
            // reported below.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
            // No browser: nothing to open.
        }
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("url", url), "Designer_Follow_onClick");
    }
}
