package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Settings rows: 0 remaining coupons (the VIP store, where coupons are spent), 1 skin (switches
 * prefSkin between default 0 and Halloween 1 and redraws the screen).
 */
public final class SkinCouponsClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int index;

    public SkinCouponsClickListener(Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (index == 0) {
            RemoveAdsVersionClickListener.openVipStore(activity);
        } else {
            Context context = activity.getApplicationContext();
            SetPrefsKt.putInt(context, SetPrefsKt.getInt(context, 0, "prefSkin") == 0 ? 1 : 0, "prefSkin");
            activity.recreate();
        }
    }
}
