/*
 * Handles the choices in the unlock dialog for a task detail: watching an ad, paying with an ad
 * ticket or diamonds, opening the store, or opening the promotion screen. The owner's fragment
 * holds two ad spaces, and the splash flag passed to each ad callback picks one of them. Paying
 * unlocks the brief at once through AdCallbacks. The ad path instead shows the chosen ad with an
 * AdUnlockCallback. onAnimationFinished and onRemoveAdPurchased both refresh the task.
 */
package com.norsalix.art.activity.fragment;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.AdDisplayRules;
import com.ixvonix.lib.DiamondCosts;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.AdSpaceConfig;
import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment.AdCallbacks;
import com.norsalix.art.model.PaintingTaskBrief;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public final class UnlockAllCallbacks implements RewardLoadingDialog.Listener {
    public UnlockAllCallbacks(AdCallbacks owner, PaintingTaskBrief brief, TaskDetailDialogFragment fragment, int type, FragmentActivity activity, FragmentManager manager) {
        this.owner = owner;
        this.brief = brief;
        this.fragment = fragment;
        this.activity = activity;
        this.fragmentManager = manager;
    }

    @Override
    public final void onRewardPrepared() {
        if (PromotionStoreDialog.Companion.isIabDiamondEnabled(activity)) {
            PromotionStoreDialog dialog = PromotionStoreDialog.Companion.newInstance("purchase");
            dialog.show(fragmentManager, "promotion_store_dialog");
        }
    }

    @Override
    public final boolean isAdAvailable(boolean splash) {
        // A true splash flag picks splashAd and a false one picks nativeAd. The same rule applies
        // in onAdStateChanged and onRewardResult.
        AdSpaceConfig ad = splash ? owner.fragment.splashAd : owner.fragment.nativeAd;
        return ad.isLoaded();
    }

    @Override
    public final void onAdStateChanged(boolean splash) {
        if (splash) {
            FragmentActivity activity = owner.fragment.getActivity();
            if (activity != null) {
                owner.fragment.splashAd.show(activity, null);
            }
        } else {
            FragmentActivity activity = owner.fragment.getActivity();
            if (activity != null) {
                owner.fragment.nativeAd.show(activity, null);
            }
        }
    }

    @Override
    public final void onRewardCancelled() {
        // Request code 102 is returned to the fragment's onActivityResult when the promotion
        // screen closes.
        safedk_Fragment_startActivityForResult(fragment,
                ChristmasPromotionActivity.IntentRouter.createIntent$default(activity, false, null, null, "unlock_all", 56), 102);
    }

    @Override
    public final void onRewardResult(boolean splash) {
        AdCallbacks owner = this.owner;
        PaintingTaskBrief brief = this.brief;
        FragmentActivity activity = owner.fragment.getActivity();
        if (activity != null) {
            AdSpaceConfig ad = splash ? owner.fragment.splashAd : owner.fragment.nativeAd;
            // The progress view is turned on before the ad is shown. The whole step is skipped
            // while the fragment has no activity.
            owner.fragment.setProgressVisible(true);
            ad.show(activity, new AdUnlockCallback(ad, activity, owner.fragment, owner, brief));
        }
    }

    @Override
    public final boolean canUseDiamond() {
        // 使用新的广告券还是钻石
        boolean canUseDiamond;
        // With ad tickets enabled, the check is hasTicket. Otherwise, the result of spending
        // DiamondCosts.unlockPrice through the diamond view model decides.
        if (com.ixvonix.lib.AppConfig.enableAdTicket) {
            //noinspection ConstantConditions
            canUseDiamond = fragment.adTicketViewModel.hasTicket();
        } else {
            canUseDiamond = fragment.diamondViewModel.spend(DiamondCosts.unlockPrice);
        }

        // Only a successful check marks the brief, records an ad showing under the animation or
        // special-card key, and unlocks the brief. A false result leaves the task locked and is
        // returned to the dialog.
        if (canUseDiamond) {
            owner.markAdShown(brief.getId(), true);
            String key = brief.isAnimTask() ? "ad_unlock_anim" : "ad_special_card";
            AdDisplayRules.recordAdShown(key);
            AdCallbacks.unlockWithAd(owner, brief);
        }
        return canUseDiamond;
    }

    @Override
    public final void onAnimationFinished() {
        AdCallbacks.refreshTask(owner, brief);
    }

    @Override
    public final void onRemoveAdPurchased() {
        AdCallbacks.refreshTask(owner, brief);
    }

    /**
     * Logs the call and returns on a null intent. Otherwise it passes the intent to the ad-click
     * detection helper, then starts the activity for a result from the given fragment.
     */
    public static void safedk_Fragment_startActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        fragment.startActivityForResult(intent, requestCode);
    }

    public final AdCallbacks owner;
    public final PaintingTaskBrief brief;
    public final TaskDetailDialogFragment fragment;
    public final FragmentActivity activity;
    public final FragmentManager fragmentManager;
}
