package com.norsalix.art.activity;

import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.AdDisplayRules;
import com.ixvonix.lib.AdStateHelper;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.DiamondCosts;
import com.ixvonix.lib.UnlockAdLoader;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.activity.fragment.RewardLoadingDialog;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The "watch an ad to unlock" dialog of a daily picture (DailyDetailActivity). The picture was
 * already saved as unlocked by the click; watching plays the unlock ad through the click
 * listener's own paths, an ad ticket or diamonds open it at once, and so does a remove-ads purchase.
 */
public final class DailyWatchAdUnlockListener implements RewardLoadingDialog.Listener {
    public final DailyDetailActivity activity;
    public final DailyDetailActivity$taskClickListener$1 clickListener;
    public final PaintingTaskBrief task;
    public final FragmentManager fragmentManager;

    public DailyWatchAdUnlockListener(DailyDetailActivity activity, DailyDetailActivity$taskClickListener$1 clickListener,
                                      PaintingTaskBrief task, FragmentManager fragmentManager) {
        this.activity = activity;
        this.clickListener = clickListener;
        this.task = task;
        this.fragmentManager = fragmentManager;
    }

    /** The unlock ad: AdStateHelper's video when "unlock" runs there, else AdManager's units (loaded and polled when missing). */
    private void playUnlockAd() {
        if (activity.isFinishing()) return;
        if (AdManager.isEnabled("unlock")) {
            clickListener.showUnlockRewardAd(activity, task);
        } else {
            clickListener.loadUnlockAd(activity, task);
        }
    }

    /** The same readiness check the click makes before showing the unlock ad directly. */
    @Override
    public boolean isAdAvailable(boolean canUseDiamond) {
        if (AdManager.isEnabled("unlock")) {
            return AdStateHelper.isReady("unlock");
        }
        return AdManager.isAdReady(activity, PaintingTaskListFragment.adLocationKeys);
    }

    @Override
    public void onRewardPrepared() {
        playUnlockAd();
    }

    @Override
    public void onRewardResult(boolean success) {
        if (success) {
            playUnlockAd();
        }
    }

    /**
     * One ad ticket when tickets are on, else the unlock price in diamonds; a success counts as the
     * ad having been shown for this picture.
     */
    @Override
    public boolean canUseDiamond() {
        boolean unlocked;
        if (AppConfig.enableAdTicket) {
            unlocked = activity.adTicketViewModel != null && activity.adTicketViewModel.useTicket();
        } else {
            unlocked = activity.activityViewModel != null && activity.activityViewModel.spend(DiamondCosts.unlockPrice);
        }
        if (unlocked) {
            clickListener.markAdPromptShown(task.getId(), true);
            AdDisplayRules.recordAdShown("ad_special_card");
        }
        return unlocked;
    }

    /** The ticket/diamond animation has played: the picture opens. */
    @Override
    public void onAnimationFinished() {
        activity.startPaintingTask(task);
    }

    @Override
    public void onRemoveAdPurchased() {
        activity.startPaintingTask(task);
    }

    /** Closed (or declined) without a reward: the picture stays closed. */
    @Override
    public void onRewardCancelled() {
    }

    /** The countdown reached the point where an ad may show: the unlock ad is requested if missing. */
    @Override
    public void onAdStateChanged(boolean canShow) {
        if (!canShow || isAdAvailable(false)) return;
        if (AdManager.isEnabled("unlock")) {
            UnlockAdLoader.load(activity, "unlock", false, 12);
        } else {
            AdManager.loadAd(AdManager.INSTANCE, activity, "unlock", PaintingTaskListFragment.adLocationKeys);
        }
    }
}
