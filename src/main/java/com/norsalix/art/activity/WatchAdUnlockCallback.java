package com.norsalix.art.activity;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.AdDisplayRules;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.DiamondCosts;
import com.norsalix.art.activity.fragment.PromotionStoreDialog;
import com.norsalix.art.activity.fragment.RewardLoadingDialog;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The "watch an ad to unlock" dialog of a recommended picture on the finish screen. Watching the
 * video plays the unlock ad (the primary space when it is loaded, else the secondary one); an ad
 * ticket or diamonds unlock it at once; a remove-ads purchase opens it too.
 */
public final class WatchAdUnlockCallback implements RewardLoadingDialog.Listener {
    public final RecommendTaskListener listener;
    public final PaintingTaskBrief brief;
    public final TaskFinishedWithRecommendListActivity activity;
    public final FragmentActivity host;
    public final FragmentManager manager;

    public WatchAdUnlockCallback(RecommendTaskListener listener, PaintingTaskBrief brief, TaskFinishedWithRecommendListActivity activity,
                                 FragmentActivity host, FragmentManager manager) {
        this.listener = listener;
        this.brief = brief;
        this.activity = activity;
        this.host = host;
        this.manager = manager;
    }

    /** No free reward here: a plain ad is available when the unlock ad space has one loaded. */
    @Override
    public boolean isAdAvailable(boolean canUseDiamond) {
        return activity.primaryAdSpace != null && activity.primaryAdSpace.isLoaded();
    }

    /** "Watch" with an ad loaded: the unlock ad plays; its callback opens the picture after the reward. */
    @Override
    public void onRewardPrepared() {
        listener.showUnlockAd(brief, true);
    }

    /** "Watch" when only the other ad is ready: that one plays instead. */
    @Override
    public void onRewardResult(boolean success) {
        if (success) {
            listener.showUnlockAd(brief, false);
        }
    }

    /**
     * One ad ticket is used when tickets are on, else the unlock price in diamonds; a success counts
     * as the ad having been shown for this picture.
     */
    @Override
    public boolean canUseDiamond() {
        boolean unlocked;
        if (AppConfig.enableAdTicket) {
            unlocked = activity.adTicketViewModel != null && activity.adTicketViewModel.useTicket();
        } else {
            unlocked = activity.diamondViewModel != null && activity.diamondViewModel.spend(DiamondCosts.unlockPrice);
        }
        if (unlocked) {
            listener.markShownEnterAd(brief.getId(), true);
            AdDisplayRules.recordAdShown(listener.getUnlockImageAdKey(brief));
        }
        return unlocked;
    }

    /** The ticket/diamond animation has played: the picture opens. */
    @Override
    public void onAnimationFinished() {
        listener.openRecommendTask(brief, false);
    }

    /** "Unlock" instead of watching: the diamond store, when in-app diamonds are sold. */
    @Override
    public void onRewardCancelled() {
        if (PromotionStoreDialog.Companion.isIabDiamondEnabled(host)) {
            PromotionStoreDialog.Companion.newInstance("purchase").show(manager, "promotion_store_dialog");
        }
    }

    @Override
    public void onRemoveAdPurchased() {
        listener.openRecommendTask(brief, false);
    }

    /** The countdown reached the point where the ad may show: the unlock ad is requested if missing. */
    @Override
    public void onAdStateChanged(boolean canShow) {
        if (canShow && activity.primaryAdSpace != null && !activity.primaryAdSpace.isLoaded()) {
            activity.primaryAdSpace.load(host, null);
        }
    }
}
