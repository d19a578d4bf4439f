/*
 * Click handler for two settings rows chosen by index. Row 0 closes the hosting activity. Every
 * other index opens the terms page through EffectPolicyWidgetClickListener.openUrl.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;

import com.paint.by.numbers.coloring.pages.christmas.R;

/** Settings rows: 0 the toolbar's navigation (closes the screen), 1 terms of service. */
public final class NavigationTermsClickListener implements View.OnClickListener {
    public static final String TERMS_URL = "https://doc.company.example/paint_color_terms.html";
    public final Activity activity;
    public final int index;

    public NavigationTermsClickListener(Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Only 0 is tested, so any index other than 0, not just 1, opens the terms page.
        if (index == 0) {
            activity.finish();
        } else {
            EffectPolicyWidgetClickListener.openUrl(activity, TERMS_URL);
        }
    }
}
