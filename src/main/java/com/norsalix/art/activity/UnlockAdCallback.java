/*
 * Rewarded-ad callback for the AdStateHelper "unlock" path. A reward sets the shared flag and
 * records the task id as prompted. Closing the ad hides the loading view and, only if the reward
 * arrived, records the ad display and opens the task.
 */
package com.norsalix.art.activity;

import com.ixvonix.lib.AdRegistry;
import com.ixvonix.lib.AdDisplayRules;
import com.ixvonix.lib.BooleanHolder;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.Nullable;

public final class UnlockAdCallback extends AdRegistry.AdCallback2 {
    public final DailyDetailActivity activity;
    public final BooleanHolder flag;
    public final PaintingTaskBrief brief;
    public final DailyDetailActivity$taskClickListener$1 listener;
    public UnlockAdCallback(DailyDetailActivity activity,
            BooleanHolder flag,
            PaintingTaskBrief brief,
            DailyDetailActivity$taskClickListener$1 listener) {
        super();
        this.activity = activity;
        this.flag = flag;
        this.brief = brief;
        this.listener = listener;
    }

    @Override
    public final void onRewarded(int rewardItem, @Nullable String selectedItem) {
        flag.value = true;
        listener.markAdPromptShown(brief.getId(), false);
    }

    @Override
    public final void onAdClosed() {
        DailyDetailActivity.setLoadingAdVisible(activity, false);
        // A close without a reward leaves the task unopened, though its id was already saved as
        // unlocked before the ad.
        if (flag.value) {
            AdDisplayRules.recordAdShown("ad_special_card");
            activity.startPaintingTask(brief);
        }
    }
}
