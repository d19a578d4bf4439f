/*
 * Implements the RewardLoadingDialog callbacks for unlocking one picture (task) on
 * ThemeDetailActivity. A paid unlock in canUseDiamond and an earned reward in onRewardResult both
 * record the task with saveAdShownTask and count an ad shown at the task's placement. The picture
 * itself opens only in onAnimationFinished or onRemoveAdPurchased. onRewardCancelled parks the
 * task in activity.pendingBrief for the promotion screen's result, and onAdStateChanged reloads
 * the unlock ad.
 */
package com.norsalix.art.activity;

import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.AdDisplayRules;
import com.ixvonix.lib.AdTicketStore;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.DiamondCosts;
import com.ixvonix.lib.DiamondManager;
import com.ixvonix.lib.UnlockAdLoader;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.activity.fragment.PromotionStoreDialog;
import com.norsalix.art.activity.fragment.RewardLoadingDialog;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The "watch an ad to unlock" dialog of the theme screen: a ticket or diamonds unlock at once, an
 * earned reward unlocks and opens the picture, a remove-ads purchase opens it too.
 */
public final class UnlockDialogListener implements RewardLoadingDialog.Listener {
    public final ThemeDetailActivity activity;
    public final PaintingTaskBrief task;
    public final FragmentManager fragmentManager;

    public UnlockDialogListener(ThemeDetailActivity activity, PaintingTaskBrief task, FragmentManager fragmentManager) {
        this.activity = activity;
        this.task = task;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onRewardResult(boolean success) {
        if (success) {
            // The flag is false for a watched reward and true for a ticket or diamond spend in
            // canUseDiamond.
            activity.saveAdShownTask(task.getId(), false);
            AdDisplayRules.recordAdShown(activity.getAdPlacement(task));
        }
    }

    @Override
    public void onAnimationFinished() {
        activity.openPaintingTask(task, true);
    }

    @Override
    public void onRewardPrepared() {
        if (PromotionStoreDialog.Companion.isIabDiamondEnabled(activity)) {
            PromotionStoreDialog.Companion.newInstance("purchase").show(fragmentManager, "promotion_store_dialog");
        }
    }

    /** The user would rather buy: the promotion screen, and the picture opens when it reports a purchase (request 104). */
    @Override
    public void onRewardCancelled() {
        // Set before leaving the screen, so the activity still knows which picture to open when
        // request 104 comes back.
        activity.pendingBrief = task;
        activity.startActivityForResult(ChristmasPromotionActivity.createIntent(activity, false, null, null, "unlock_all"), 104);
    }

    @Override
    public void onRemoveAdPurchased() {
        activity.openPaintingTask(task, true);
    }

    @Override
    public boolean isAdAvailable(boolean canUseDiamond) {
        return activity.isUnlockAdReady();
    }

    @Override
    public void onAdStateChanged(boolean canShow) {
        // The "unlock" switch picks the loader: UnlockAdLoader when it is enabled, otherwise
        // AdManager with the task list's location keys.
        if (AdManager.isEnabled("unlock")) {
            UnlockAdLoader.load(activity, "unlock", false, 12);
        } else {
            AdManager.loadAd(activity, "unlock", PaintingTaskListFragment.adLocationKeys);
        }
    }

    @Override
    public boolean canUseDiamond() {
        // Only one currency is charged: a ticket when ad tickets are on, otherwise
        // DiamondCosts.unlockPrice diamonds. A failed spend records nothing and returns false.
        boolean used = AppConfig.enableAdTicket ? AdTicketStore.spendTickets(1) : DiamondManager.spendDiamonds(DiamondCosts.unlockPrice);
        if (used) {
            activity.saveAdShownTask(task.getId(), true);
            AdDisplayRules.recordAdShown(activity.getAdPlacement(task));
        }
        return used;
    }
}
