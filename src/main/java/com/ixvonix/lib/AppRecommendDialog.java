/*
 * Builds its Dialog in the constructor, entirely in code. The layout is a padded vertical column:
 * a Glide-loaded banner, the name, optional install-count and description lines, and an install
 * button. An install click logs AppRecommend_Install_onClick with from, then calls
 * onInstallClickListener if one is set, so the caller decides what installing does. dismiss closes
 * the dialog only while it is showing.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * A recommended app (an "APK" module item): its banner, name, install count and description, with
 * an install button whose click goes to onInstallClickListener.
 */
public final class AppRecommendDialog {
    public final Activity activity;
    public final String title;
    public final String installCount;
    public final String downUrl;
    public final String bannerImage;
    public final String showName;
    public final String describe;
    public final String from;
    @Nullable
    public View.OnClickListener onInstallClickListener;
    @Nullable
    public final Dialog dialog;

    public AppRecommendDialog(Activity activity, String title, String installCount, String downUrl, String bannerImage,
                              String showName, String describe, String from) {
        this.activity = activity;
        this.title = title;
        this.installCount = installCount;
        this.downUrl = downUrl;
        this.bannerImage = bannerImage;
        this.showName = showName;
        this.describe = describe;
        this.from = from;
        // Built last because build reads every field set above.
        this.dialog = build();
    }

    private Dialog build() {
        Dialog d = new Dialog(activity);
        int pad = (int) DisplayUtils.dpToPx(16f);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        ImageView banner = new ImageView(activity);
        banner.setAdjustViewBounds(true);
        root.addView(banner, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Glide with the activity ties the banner load to that activity's lifecycle.
        Glide.with(activity).load(bannerImage).into(banner);
        TextView name = new TextView(activity);
        // showName wins whenever it is non-null, even if empty; title is used only when it is
        // null.
        name.setText(showName != null ? showName : title);
        name.setTextSize(18f);
        root.addView(name);
        // A null count leaves the row out entirely rather than adding an empty line.
        if (installCount != null) {
            TextView installs = new TextView(activity);
            // installCount fills the format argument of the app_recommend_installs string.
            installs.setText(activity.getString(R.string.app_recommend_installs, installCount));
            root.addView(installs);
        }
        if (describe != null) {
            TextView text = new TextView(activity);
            text.setText(describe);
            root.addView(text);
        }
        Button install = new Button(activity);
        install.setText(R.string.install);
        install.setOnClickListener(v -> {
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("from", from), "AppRecommend_Install_onClick");
            // The event has already been reported at this point, so it is logged even when no
            // listener is set.
            if (onInstallClickListener != null) onInstallClickListener.onClick(v);
        });
        root.addView(install);
        d.setContentView(root);
        return d;
    }

    public void dismiss() {
        // Checking isShowing turns a repeated or early dismiss into a no-op.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
