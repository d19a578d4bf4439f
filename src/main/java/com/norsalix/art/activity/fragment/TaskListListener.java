/*
 * Handles taps and list callbacks for DailyModuleFragment's task grid, deciding whether each
 * tapped picture opens, costs diamonds, needs an ad or leads to a promotion. It reads the
 * fragment's shared state (unlockedTasks, isSubscribed and the view models) on every tap. Direct
 * opens go through DailyModuleFragment.openTask, which also refuses tasks still in processing.
 * onPause doubles as a calendar hook, onResume runs the fragment's dismiss callback, and most
 * other callbacks are empty.
 */
package com.norsalix.art.activity.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.AdDisplayRules;
import com.ixvonix.lib.AdStateHelper;
import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.BillingUtils;
import com.ixvonix.lib.DailyCalendarDialog;
import com.ixvonix.lib.DeviceFeatures;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.Function0;
import com.ixvonix.lib.PaintingListAdapter;
import com.ixvonix.lib.PromotionDialogHelper;
import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.AnalyticsUnit;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TaskListListener implements PaintingListAdapter.ItemClickListener {
    public final DailyModuleFragment fragment;

    public TaskListListener(DailyModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemPress(@NotNull Point point, @NotNull PaintingTaskBrief brief) {
        // Keeps the interface's default press behaviour.
        PaintingListAdapter.ItemClickListener.super.onItemPress(point, brief);
    }

    @Override
    public final void onPause() {
        // Opens the calendar unless one is already showing, as flagged by showCalendar; without an
        // activity it does nothing.
        if (fragment.getActivity() == null) {
            return;
        }
        if (!DailyCalendarDialog.isShowing) {
            EventTrackerHolder.Reporter.reportSimpleEvent("Daily_Calendar_onClick");
            fragment.showCalendar("");
        }
    }

    @Override
    public final void onResume() {
        // Runs the fragment's dismiss callback if one is set.
        Function0<AnalyticsUnit> dismissCallback = fragment.onDismissCallback;
        if (dismissCallback != null) {
            dismissCallback.invoke();
        }
    }

    @Override
    public final void onItemClick(int position, @NotNull PaintingTaskBrief task) {
        // Without an activity the tap is ignored.
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        if (DeviceFeatures.isColorizeLayout()) {
            Bundle bundle = new Bundle();
            bundle.putString("cardName", task.getId());
            EventTrackerHolder.Reporter.reportEvent(bundle, "ColorizeDaily_onClick");
        }
        // Finished tasks open their detail dialog instead of the painting screen.
        if (task.getExecuteStatus() == ExecuteStatus.Done) {
            DailyModuleFragment.showTaskDetail(fragment, task.getId());
        } else {
            // Subscribers open Halloween tasks directly; non-subscribers fall through to the
            // pricing checks below.
            if (task.isCertainTask("Halloween")) {
                BillingUtils billing = fragment.mBillingViewModel;
                if (billing.isSubscribed()) {
                    DailyModuleFragment.openTask(fragment, task);
                    return;
                }
            }
            // A priced task opens directly once its id appears in unlockedTasks.
            if (task.getDiamondPrice() > 0) {
                List<UnlockTaskInfo> unlockedTaskList = fragment.unlockedTasks;
                boolean isUnlocked = false;
                for (UnlockTaskInfo info : unlockedTaskList) {
                    if (Objects.equals(info.taskId, task.getId())) {
                        isUnlocked = true;
                        break;
                    }
                }
                if (isUnlocked) {
                    DailyModuleFragment.openTask(fragment, task);
                } else {
                    int diamondPrice;
                    // Subscribers pay half, rounded down by integer division, so a price of 15
                    // becomes 7.
                    if (fragment.isSubscribed) {
                        diamondPrice = task.getDiamondPrice() / 2;
                    } else {
                        diamondPrice = task.getDiamondPrice();
                    }
                    DiamondViewModel diamondViewModel = fragment.diamondViewModel;
                    // With enough diamonds, the user confirms in a dialog and
                    // DiamondUnlockListener completes the purchase. Otherwise the store dialog
                    // opens when diamond purchases are enabled, and the insufficient-diamonds
                    // toast shows either way.
                    if (diamondViewModel != null && diamondViewModel.hasEnoughDiamonds(diamondPrice)) {
                        DailyModuleFragment diamondListener = fragment;
                        FragmentActivity owner = diamondListener.getActivity();
                        if (owner != null) {
                            TaskPurchaseConfirm confirmDialog = TaskPurchaseConfirm.newInstance(diamondPrice);
                            confirmDialog.callback = new DiamondUnlockListener(diamondListener, diamondPrice, task, owner);
                            FragmentManager fm = owner.getSupportFragmentManager();
                            confirmDialog.show(fm, "diamond_confirm");
                        }
                    } else {
                        if (PromotionStoreDialog.Companion.isIabDiamondEnabled(activity)) {
                            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                            PromotionDialogHelper.showStoreDialog(supportFragmentManager, "parentActivity.supportFragmentManager",
                                    "purchase", supportFragmentManager, "promotion_store_dialog");
                        }
                        ToastHelper.Companion.makeText(activity, R.string.diamond_insufficient, 1).show();
                    }
                }
            } else {
                // Free tasks go through ads only while promotions are enabled and no enter ad has
                // been recorded for this id; otherwise they open directly.
                if (FeatureFlags.promotionEnabled && !fragment.isTaskShownEnterAd(task.getId(), false)) {
                    // For tasks with subscript 6, non-VIP users are sent to the promotion screen
                    // instead.
                    if (task.getSubScript() == 6) {
                        if (FeatureFlags.promotionEnabled && !AppConfig.isVip) {
                            Intent intent = ChristmasPromotionActivity.IntentRouter.createIntent$default(activity, false,
                                    "4.99usd_week", null, "vip", 48);
                            startFragmentActivity(fragment, intent);
                            return;
                        }
                    }
                    // This second check passes checkOnly as true. With AppConfig.enterAdEnabled
                    // off, the first check returned false even for a recorded id, so a recorded id
                    // lands here: it gets the continue ad, or opens directly when that ad is not
                    // ready. With the flag on, a recorded id never gets this far.
                    if (FirebaseRemoteConfigManager.Companion.getInstance().isContinueAdEnabled()
                            && fragment.isTaskShownEnterAd(task.getId(), true)) {
                        AdStateHelper adStateHelper = AdStateHelper.INSTANCE;
                        if (AdStateHelper.isReady("continue")) {
                            AdStateHelper.show(new ContinueAdListener(fragment, task), "continue", false);
                        } else {
                            DailyModuleFragment.openTask(fragment, task);
                        }
                    } else {
                        // When the display rules reject the placement, the task opens with no ad.
                        String placement = DailyModuleFragment.getUnlockAdPlacement(fragment, task);
                        if (!AdDisplayRules.shouldShowAd(activity, placement, true)) {
                            DailyModuleFragment.openTask(fragment, task);
                        } else {
                            // The loading dialog is skipped only when the unlock-image dialog is
                            // off, a rewarded ad is ready and no ad ticket is held. The unlock is
                            // recorded, then the video-ad or multi-platform path runs according to
                            // AdManager's "unlock" switch.
                            if (!RewardLoadingDialog.Factory.isUnlockImageDialogEnabled(activity)
                                    && DailyModuleFragment.hasRewardAd(fragment)) {
                                AdTicketViewModel ticketViewModel = fragment.adTicketViewModel;
                                if (!ticketViewModel.hasTicket()) {
                                    fragment.unlockTask(task.getId());
                                    if (AdManager.isEnabled("unlock")) {
                                        fragment.showUnlockVideoAd(activity, task);
                                        return;
                                    }
                                    fragment.showAdUnlockDialog(activity, task);
                                    return;
                                }
                            }
                            // Otherwise the unlock is recorded, and RewardLoadingDialog asks the
                            // user to watch an ad, with WatchAdUnlockListener handling the
                            // outcome.
                            fragment.unlockTask(task.getId());
                            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                            RewardLoadingDialog dialog = RewardLoadingDialog.Companion.newInstance("unlock_pics");
                            dialog.setListener(new WatchAdUnlockListener(activity, fragment, task, supportFragmentManager));
                            dialog.show(supportFragmentManager, "watch_ad_to_unlock");
                        }
                    }
                } else {
                    DailyModuleFragment.openTask(fragment, task);
                }
            }
        }
    }

    /**
     * Same launch helper as in DailyModuleFragment: it ignores a null intent and runs the intent
     * through BrandSafetyUtils.detectAdClick first.
     */
    public static void startFragmentActivity(Fragment p0, Intent p1) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (p1 == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(p1, "bolts");
        p0.startActivity(p1);
    }

    /**
     * The callbacks from here on do nothing for this list.
     */
    @Override
    public final void onSelectionChanged(boolean inSelectionMode, @Nullable View previousHolder, @Nullable View currentHolder) {}

    @Override
    public final void onClose() {}

    @Override
    public final void onScroll(float f1, float f2) {}

    @Override
    public final void onPreviewReady(@NotNull int[] p0, @NotNull PaintingTaskBrief p1, int p2, boolean p3,
            @NotNull Bitmap p4, boolean p5) {}

    @Override
    public final void onMore() {}

    @Override
    public final void onItemAction(@NotNull PaintingTaskBrief task, boolean p1) {}

    @Override
    public final void onItemLongClick(@NotNull PaintingTaskBrief source) {}

    @Override
    public final void onRetry() {}

    @Override
    public final void onItemCollect(int position, @NotNull PaintingTaskBrief task) {}
}
