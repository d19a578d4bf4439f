package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.DailyBadgeFragment;

/**
 * The daily badge page's "props low" popup: "Get" plays the unlock video that earns more,
 * "Gallery" returns to the main screen's gallery. Either way the popup closes.
 */
public class PumpkinLowCallback implements AdDialogListener {
    public final DailyBadgeFragment fragment;
    public final FragmentActivity activity;

    public PumpkinLowCallback(DailyBadgeFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onGetClick() {
        dismiss();
        fragment.showUnlockAd();
    }

    @Override
    public void onGalleryClick() {
        dismiss();
        activity.startActivity(PaintingTaskListActivity.newIntent(activity));
    }

    private void dismiss() {
        if (fragment.pumpkinLowDialog != null) {
            fragment.pumpkinLowDialog.dismissAllowingStateLoss();
        }
    }
}
