package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Settings rows: 0 remove ads (the VIP store), 1 version (after TAPS_TO_DEVELOPER taps opens the
 * developer screen, which checks its own access).
 */
public final class RemoveAdsVersionClickListener implements View.OnClickListener {
    public static final int TAPS_TO_DEVELOPER = 5;
    public final Activity activity;
    public final int index;
    public int clickCount;

    public RemoveAdsVersionClickListener(Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (index == 0) {
            openVipStore(activity);
        } else if (++clickCount >= TAPS_TO_DEVELOPER) {
            clickCount = 0;
            activity.startActivity(new Intent().setClassName(activity, "com.norsalix.art.activity.DeveloperActivity"));
        }
    }

    /** The subscription (remove ads) store, opened from settings. */
    static void openVipStore(Activity activity) {
        activity.startActivity(new Intent().setClassName(activity, "com.norsalix.art.activity.ChristmasPromotionActivity")
                .putExtra("from", "settings"));
    }
}
