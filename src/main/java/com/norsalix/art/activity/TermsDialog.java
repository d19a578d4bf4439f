package com.norsalix.art.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.ixvonix.lib.DebugLog;

/** The store's terms of service or privacy policy page, shown in the browser. */
public final class TermsDialog {
    public static final String TERMS_URL = "https://docs.app.example/paint_color_terms.html";
    public static final String PRIVACY_URL = "https://docs.app.example/paint_color_privacy.html";

    public final boolean privacy;

    /** privacy: the privacy policy; otherwise the terms of service. */
    public TermsDialog(boolean privacy) {
        this.privacy = privacy;
    }

    public String getUrl() {
        return privacy ? PRIVACY_URL : TERMS_URL;
    }

    public void show(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getUrl())));
        } catch (ActivityNotFoundException e) {
            DebugLog.logError("TermsDialog", "no browser for " + getUrl());
        }
    }
}
