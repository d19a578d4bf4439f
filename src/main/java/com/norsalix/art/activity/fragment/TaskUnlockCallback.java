/*
 * Implements the reward-loading dialog's listener for unlocking one task in a local task list. The
 * gotPoints flag chooses the ad route: true uses only AdManager and only when "unlock" is enabled,
 * while false may use UnlockAdLoader, AdStateHelper with a polling timer, or the click listener.
 * Other callbacks open the task once the unlock animation ends or ads are removed by purchase,
 * spend an ad ticket or diamonds to unlock directly, or open a promotion screen or store dialog.
 * Ad steps read the activity from listener.this$0 and do nothing when it is null.
 */
package com.norsalix.art.activity.fragment;

import android.content.Intent;
import android.os.CountDownTimer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.AdDisplayRules;
import com.ixvonix.lib.UnlockAdLoader;
import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.DiamondCosts;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.AdStateHelper;
import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public final class TaskUnlockCallback implements RewardLoadingDialog.Listener {

    public final FragmentActivity activity;

    public final LocalTaskListFragment fragment;

    public final FragmentManager manager;

    public final PaintingTaskBrief brief;

    public final TaskClickListener listener;

    public TaskUnlockCallback(TaskClickListener ref, PaintingTaskBrief task, LocalTaskListFragment host, FragmentActivity hostActivity, FragmentManager fragmentManager) {
        listener = ref;
        brief = task;
        fragment = host;
        activity = hostActivity;
        manager = fragmentManager;
    }

    @Override
    public void onAdStateChanged(boolean gotPoints) {
        FragmentActivity ctx;
        if (gotPoints) {
            ctx = listener.this$0.getActivity();
            if (ctx != null && AdManager.isEnabled("unlock")) {
                AdManager.loadAd(AdManager.INSTANCE, ctx, "unlock", PaintingTaskListFragment.adLocationKeys);
            }
        } else {
            FragmentActivity ctx2 = listener.this$0.getActivity();
            ctx = ctx2;
            if (ctx != null) {
                if (AdManager.isEnabled("unlock")) {
                    UnlockAdLoader.load(ctx, "unlock", false, 12);
                } else {
                    AdManager.loadAd(AdManager.INSTANCE, ctx, "unlock", PaintingTaskListFragment.adLocationKeys);
                }
            }
        }
    }

    @Override
    public void onAnimationFinished() {
        // The task opens only after the dialog's unlock animation ends.
        LocalTaskListFragment.openTask(fragment, brief);
    }

    @Override
    public boolean isAdAvailable(boolean gotPoints) {
        boolean isReady;
        // With true, the result is ready only when an activity exists, "unlock" is enabled and
        // AdManager reports a loaded ad for adLocationKeys. With false, the answer is the click
        // listener's canUnlock.
        if (gotPoints) {
            FragmentActivity context = listener.this$0.getActivity();
            if (context != null) {
                if (AdManager.isEnabled("unlock")) {
                    isReady = AdManager.isAdReady(context, PaintingTaskListFragment.adLocationKeys);
                } else {
                    isReady = false;
                }
            } else {
                isReady = false;
            }
        } else {
            isReady = listener.canUnlock();
        }
        return isReady;
    }

    @Override
    public boolean canUseDiamond() {
        // enableAdTicket picks the currency: an ad ticket when true, otherwise diamonds at
        // DiamondCosts.unlockPrice.
        Boolean isEnabled = com.ixvonix.lib.AppConfig.enableAdTicket;
        // The Boolean is unboxed below, so a null fails here with a named message instead of a
        // bare NullPointerException.
        Intrinsics.checkNotNullExpressionValue(isEnabled, "enableAdTicket");
        boolean z;
        if (isEnabled) {
            // Both view models are late-initialised on the fragment; calling this before they are
            // set throws.
            AdTicketViewModel adTicketViewModel = fragment.adTicketViewModel;
            if (adTicketViewModel != null) {
                z = adTicketViewModel.useTicket();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adTicketViewModel");
                throw null;
            }
        } else {
            DiamondViewModel diamondViewModel = fragment.diamondViewModel;
            if (diamondViewModel != null) {
                z = diamondViewModel.spend(DiamondCosts.unlockPrice);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("diamondViewModel");
                throw null;
            }
        }
        boolean isSuccess = z;
        // The unlock and the source record happen only after a successful spend; a failed spend
        // just returns false.
        if (isSuccess) {
            listener.unlockTask(brief.getId(), true);
            String unlock_source = listener.getAdUnlockSource(brief);
            AdDisplayRules.recordAdShown(unlock_source);
        }
        return isSuccess;
    }

    @Override
    public void onRemoveAdPurchased() {
        // Buying ad removal opens the task directly, with no ad.
        LocalTaskListFragment.openTask(fragment, brief);
    }

    @Override
    public void onRewardCancelled() {
        // Fragment.startActivityForResult throws on a fragment that is not attached, so the
        // request is dropped then.
        if (!fragment.isAdded()) {
            return;
        }
        // 102 is the request code that comes back to this fragment's onActivityResult.
        startActivityForResultWithSafeDk(fragment,
                ChristmasPromotionActivity.IntentRouter.createIntent$default(activity, false, null, null, "unlock_all", 56), 102);
    }

    @Override
    public void onRewardPrepared() {
        if (PromotionStoreDialog.Companion.isIabDiamondEnabled(activity)) {
            PromotionStoreDialog.Companion.newInstance("purchase").show(manager, "promotion_store_dialog");
        }
    }

    @Override
    public void onRewardResult(boolean gotPoints) {
        FragmentActivity context;
        // Here only an AdManager ad is shown, and only when "unlock" is enabled; otherwise nothing
        // happens.
        if (gotPoints) {
            TaskClickListener clickListener = listener;
            PaintingTaskBrief task = brief;
            context = clickListener.this$0.getActivity();
            if (context != null) {
                if (AdManager.isEnabled("unlock")) {
                    AdManager.showAd(context, "unlock", PaintingTaskListFragment.adLocationKeys, new LocalTaskUnlockCallbacks(
                            clickListener.this$0, clickListener, task));
                }
            }
        } else {
            TaskClickListener clickListener = listener;
            PaintingTaskBrief task = brief;
            context = clickListener.this$0.getActivity();
            if (context != null) {
                if (AdManager.isEnabled("unlock")) {
                    // With the remote timer flag on, a ready ad is shown at once. Otherwise a load
                    // starts, a polling timer is stored on the fragment and started, and the
                    // loading view is turned on.
                    if (FirebaseRemoteConfigManager.Companion.getInstance().isUnlockAdTimerEnabled()) {
                        LocalTaskAdUnlockCallback callback = new LocalTaskAdUnlockCallback(clickListener, task, clickListener.this$0, context);
                        AdStateHelper ads = AdStateHelper.INSTANCE;
                        if (AdStateHelper.isReady("unlock")) {
                            ads.show(callback, "unlock", false);
                        } else {
                            UnlockAdLoader.load(context, "unlock", false, 12);
                            LocalTaskListFragment fragment2 = clickListener.this$0;
                            // The tick interval is a tenth of 7000 ms, so 700 ms.
                            long j = 7000L / 10;
                            fragment2.unlockTimer = new LocalTaskUnlockTimer(
                                    clickListener.this$0, callback, context, j);
                            CountDownTimer timer = clickListener.this$0.unlockTimer;
                            if (timer != null) {
                                timer.start();
                            }
                            LocalTaskListFragment.setLoadingVisible(clickListener.this$0, true);
                        }
                    } else {
                        // With the timer flag off, the click listener runs the reward-ad unlock
                        // itself.
                        clickListener.unlockWithRewardAd(context, task);
                    }
                } else {
                    // When "unlock" is disabled, this route still calls AdManager.showAd directly,
                    // without any timer.
                    AdManager.showAd(context, "unlock", PaintingTaskListFragment.adLocationKeys, new LocalTaskUnlockCallbacks(
                            clickListener.this$0, clickListener, task));
                }
            }
        }
    }

    /**
     * Wraps Fragment.startActivityForResult: a null intent is only logged, and each started intent
     * is first passed to BrandSafetyUtils.detectAdClick with the tag "bolts".
     */
    public static void startActivityForResultWithSafeDk(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        fragment.startActivityForResult(intent, requestCode);
    }

}
