package com.ixvonix.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.fragment.PromotionStoreDialog;

/** The premium row of the promotion store dialog: opens the subscription store and closes the dialog. */
public final class PremiumClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;
    public final PromotionStoreDialog dialog;

    public PremiumClickListener(int kind, Activity activity, PromotionStoreDialog dialog) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = BundleFactory.bundleOf("btn", "premium");
        EventTrackerHolder.Reporter.reportEvent(bundle, dialog.getStoreName() + "_onClick");
        // Bits 8 and 32 leave the highlighted SKU and the extras unset.
        Intent intent = ChristmasPromotionActivity.IntentRouter.createIntent$default(activity, false, null, null, "diamond_store", 8 | 32);
        activity.startActivity(intent);
        dialog.dismissAllowingStateLoss();
    }
}
