/*
 * Connects the reward dialog's callbacks to the story list. A successful reward, or a successful
 * ticket or diamond spend, marks the task unlocked through RewardedUnlockCallback. The end of the
 * animation and an ad-removal purchase both send the tap on the same task back through the list's
 * listener. All five fields are set once in the constructor and shared by every callback.
 */
package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.AdDisplayRules;
import com.ixvonix.lib.AdTicketStore;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.DiamondCosts;
import com.ixvonix.lib.DiamondManager;
import com.ixvonix.lib.PaintingListAdapter;
import com.ixvonix.lib.UnlockAdLoader;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The story list's "watch an ad to unlock" dialog for one locked picture: an earned reward, an ad
 * ticket or diamonds unlock it, and when the dialog's animation ends the picture is tapped again
 * through the list's listener, which then opens it.
 */
public final class UnlockDialogListener implements RewardLoadingDialog.Listener {
    public final StoryEventListFragment fragment;
    public final FragmentActivity activity;
    public final PaintingListAdapter.ItemClickListener listener;
    public final PaintingTaskBrief task;
    public final FragmentManager fragmentManager;

    public UnlockDialogListener(StoryEventListFragment fragment, FragmentActivity activity, PaintingListAdapter.ItemClickListener listener, PaintingTaskBrief task, FragmentManager fragmentManager) {
        this.fragment = fragment;
        this.activity = activity;
        this.listener = listener;
        this.task = task;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onRewardResult(boolean success) {
        // A failed reward does nothing here, and the ad is counted for AdDisplayRules only after
        // the unlock.
        if (success) {
            RewardedUnlockCallback.unlock(fragment, task);
            AdDisplayRules.recordAdShown("unlock");
        }
    }

    @Override
    public void onAnimationFinished() {
        // Position 0 is passed wherever the picture sits in the list, so the listener has to rely
        // on the task, not the position.
        listener.onTaskClick(0, task);
    }

    @Override
    public void onRewardPrepared() {
        // The store is offered only when IAB diamonds are enabled; otherwise a prepared reward
        // needs no action here.
        if (PromotionStoreDialog.Companion.isIabDiamondEnabled(activity)) {
            PromotionStoreDialog.Companion.newInstance("purchase").show(fragmentManager, "promotion_store_dialog");
        }
    }

    @Override
    public void onRewardCancelled() {
    }

    @Override
    public void onRemoveAdPurchased() {
        listener.onTaskClick(0, task);
    }

    @Override
    public boolean isAdAvailable(boolean canUseDiamond) {
        // The canUseDiamond argument is ignored; the answer comes only from whether the fragment's
        // rewarded ad is loaded.
        return fragment.rewardedAd.isLoaded();
    }

    @Override
    public void onAdStateChanged(boolean canShow) {
        // canShow is ignored, so every state change asks for a new "unlock" load with the same
        // arguments.
        UnlockAdLoader.load(activity, "unlock", false, 12);
    }

    @Override
    public boolean canUseDiamond() {
        // Exactly one currency is tried: one ad ticket when tickets are enabled, otherwise
        // diamonds at unlockPrice. The other is never the fallback.
        boolean used = AppConfig.enableAdTicket ? AdTicketStore.spendTickets(1) : DiamondManager.spendDiamonds(DiamondCosts.unlockPrice);
        if (used) {
            // The unlock happens only when the spend reports success, and the same flag is
            // returned to the dialog.
            RewardedUnlockCallback.unlock(fragment, task);
        }
        return used;
    }
}
