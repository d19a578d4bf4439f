package com.ixvonix.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;

import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * Settings rows: 0 add widget (opens the widget page), 1 privacy policy, 2 animation effect
 * (switches prefAnimEffectThumbnail; the screen redraws the row on the change).
 */
public final class EffectPolicyWidgetClickListener implements View.OnClickListener {
    public static final String PRIVACY_URL = "https://doc.publisher.example/paint_color_privacy.html";
    public final Activity activity;
    public final int index;

    public EffectPolicyWidgetClickListener(Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (index == 0) {
            activity.startActivity(new Intent().setClassName(activity, "com.norsalix.art.activity.AddWidgetActivity"));
        } else if (index == 1) {
            openUrl(activity, PRIVACY_URL);
        } else {
            boolean on = activity.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                    .getBoolean("prefAnimEffectThumbnail", true);
            SetPrefsKt.putBoolean(activity, "prefAnimEffectThumbnail", !on);
        }
    }

    /** Opens a page in the browser; with no browser a toast says so. */
    public static void openUrl(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            ToastHelper.makeText(activity, R.string.toast_message_no_browser, 0).show();
        }
    }
}
