/*
 * Listens to the reward-loading dialog on the module detail screen, tying the unlock flow to one
 * painting brief. It decides whether the unlock is paid with an ad ticket or with diamonds.
 * Depending on useRewardAd, it checks, loads and shows either the rewarded "unlock" ad or the
 * activity's own unlock ad. After a remove-ad purchase or the finished animation, it opens the
 * painting. On cancel, it records the brief on the activity and opens the promotion screen for a
 * result.
 */
package com.norsalix.art.activity;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.AdDisplayRules;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.DiamondCosts;
import com.ixvonix.lib.UnlockAdCallback;
import com.ixvonix.lib.UnlockAdLoader;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.activity.fragment.PromotionStoreDialog;
import com.norsalix.art.activity.fragment.RewardLoadingDialog;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public final class UnlockDialogCallback implements RewardLoadingDialog.Listener {
    public final ModuleDetailActivity moduleActivity;
    public final PaintingTaskBrief brief;
    public final FragmentManager fragmentManager;

    public UnlockDialogCallback(ModuleDetailActivity moduleActivity, PaintingTaskBrief brief, FragmentManager fragmentManager) {
        this.moduleActivity = moduleActivity;
        this.brief = brief;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onRewardPrepared() {
        // When in-app diamond purchase is not enabled, nothing is shown.
        if (PromotionStoreDialog.Factory.isIabDiamondEnabled(moduleActivity)) {
            PromotionStoreDialog dialog = PromotionStoreDialog.Factory.newInstance("purchase");
            dialog.show(fragmentManager, "promotion_store_dialog");
        }
    }

    @Override
    public boolean canUseDiamond() {
        final boolean canUseDiamond;
        // Only one payment route is tried. With ad tickets enabled, diamonds are never spent.
        // Without a diamond model, the && short-circuits, so the result is false and spend is not
        // called.
        if (AppConfig.enableAdTicket) {
            canUseDiamond = moduleActivity.adTicketViewModel.useTicket();
        } else {
            canUseDiamond = moduleActivity.diamondModel != null
                    && moduleActivity.diamondModel.spend(DiamondCosts.unlockPrice);
        }
        // Only a successful payment marks the brief's entry ad as shown and records an ad display
        // for its placement. A refused payment changes neither.
        if (canUseDiamond) {
            moduleActivity.saveEnterAdShown(brief.getId(), true);
            AdDisplayRules.recordAdShown(moduleActivity.getAdPlacement(brief));
        }
        return canUseDiamond;
    }

    @Override
    public boolean isAdAvailable(boolean useRewardAd) {
        // The rewarded path needs both the "unlock" ad enabled and ads ready for UNLOCK_AD_ITEMS.
        // The other path defers entirely to the activity's own check.
        if (useRewardAd) {
            return AdManager.isEnabled("unlock")
                    && AdManager.isAdReady(moduleActivity, PaintingTaskListFragment.UNLOCK_AD_ITEMS);
        } else {
            return moduleActivity.isUnlockAdAvailable();
        }
    }

    @Override
    public void onAdStateChanged(boolean useRewardAd) {
        // With useRewardAd true and "unlock" disabled, nothing is loaded. With it false, an
        // enabled "unlock" loads through UnlockAdLoader, and a disabled one still loads through
        // AdManager.
        if (useRewardAd) {
            if (AdManager.isEnabled("unlock")) {
                AdManager.loadAd(AdManager.INSTANCE, moduleActivity, "unlock", PaintingTaskListFragment.UNLOCK_AD_ITEMS);
            }
        } else {
            if (AdManager.isEnabled("unlock")) {
                UnlockAdLoader.load(moduleActivity, "unlock", false, 12);
            } else {
                AdManager.loadAd(AdManager.INSTANCE, moduleActivity, "unlock", PaintingTaskListFragment.UNLOCK_AD_ITEMS);
            }
        }
    }

    @Override
    public void onRewardCancelled() {
        // The brief is stored on the activity before leaving, and the promotion screen is started
        // for a result under request code 102.
        moduleActivity.lastBrief = brief;
        startActivityForResultSafe(moduleActivity,
                ChristmasPromotionActivity.IntentRouter.createIntent(moduleActivity, false, null, null, "unlock_all", 56), 102);
    }

    @Override
    public void onRewardResult(boolean useRewardAd) {
        // With useRewardAd true but "unlock" disabled, no ad is shown and no unlock happens here.
        if (useRewardAd) {
            if (AdManager.isEnabled("unlock")) {
                AdManager.showAd(moduleActivity, "unlock", ModuleDetailActivity.AD_ITEMS,
                        new UnlockAdCallback(moduleActivity, brief, moduleActivity));
            }
        } else {
            moduleActivity.unlockByAd(brief);
        }
    }

    /**
     * A remove-ad purchase opens the painting directly with the same true flag that
     * onAnimationFinished uses.
     */
    @Override
    public void onRemoveAdPurchased() {
        moduleActivity.openPainting(brief, true);
    }

    @Override
    public void onAnimationFinished() {
        moduleActivity.openPainting(brief, true);
    }

    // Starts the activity through SafeDK's ad click detection; a null intent is ignored
    public static void startActivityForResultSafe(ComponentActivity activity, Intent intent, int requestCode) {
        // The log line is written before the null check, and a null intent returns without
        // starting anything.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        // Ad click detection sees the intent before the activity is started for its result.
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        activity.startActivityForResult(intent, requestCode);
    }
}
