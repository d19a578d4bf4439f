package com.norsalix.art.activity.fragment;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * Result of the rewarded video a "watch a video" popup asked for: the popup closes after a
 * reward; when no video could be shown the user is told so and the popup stays.
 */
public class RewardVideoCallback {
    public final DialogFragment owner;
    public final FragmentActivity activity;

    public RewardVideoCallback(DialogFragment owner, FragmentActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    public void onRewarded() {
        if (owner instanceof RewardVideoDialog && ((RewardVideoDialog) owner).listener != null) {
            ((RewardVideoDialog) owner).listener.onReward();
        }
        owner.dismissAllowingStateLoss();
    }

    public void onFailed() {
        if (owner instanceof RewardVideoDialog && ((RewardVideoDialog) owner).progressBar != null) {
            ((RewardVideoDialog) owner).progressBar.setVisibility(android.view.View.GONE);
        }
        ToastHelper.makeText(activity, R.string.load_ad_fail, ToastHelper.DEFAULT_DURATION).show();
    }
}
