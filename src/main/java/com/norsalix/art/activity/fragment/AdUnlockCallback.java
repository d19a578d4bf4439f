package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdDisplayRules;
import com.ixvonix.lib.AdRegistry;
import com.ixvonix.lib.AdSpaceConfig;
import com.ixvonix.lib.ToastHelper;
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment.AdCallbacks;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * The unlock video of the task detail popup's watch-ad dialog (UnlockAllCallbacks): the picture is
 * unlocked when the video closes after its reward; without one it stays locked.
 */
public final class AdUnlockCallback extends AdRegistry.AdCallback2 {
    public final AdSpaceConfig ad;
    public final FragmentActivity activity;
    public final TaskDetailDialogFragment fragment;
    public final AdCallbacks owner;
    public final PaintingTaskBrief brief;
    public boolean rewarded;

    public AdUnlockCallback(AdSpaceConfig ad, FragmentActivity activity, TaskDetailDialogFragment fragment, AdCallbacks owner, PaintingTaskBrief brief) {
        this.ad = ad;
        this.activity = activity;
        this.fragment = fragment;
        this.owner = owner;
        this.brief = brief;
    }

    @Override
    public void onRewarded(int amount, String type) {
        rewarded = true;
    }

    @Override
    public void onAdClosed() {
        fragment.setProgressVisible(false);
        if (rewarded) {
            AdDisplayRules.recordAdShown(owner.getAdSource(brief));
            AdCallbacks.refreshTask(owner, brief);
        }
    }

    /** No video could play: the spinner goes and the user is told the unlock failed. */
    @Override
    public void onAdLoadFailed(String message) {
        fragment.setProgressVisible(false);
        ToastHelper.Companion.makeText(activity, R.string.toast_message_unlock_fail, 0).show();
    }
}
