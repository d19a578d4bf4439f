package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdDisplayRules;
import com.ixvonix.lib.AdRegistry;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.BooleanHolder;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.PaintingListAdapter;
import com.ixvonix.lib.PaintingTaskStore;
import com.ixvonix.lib.PreferenceLogger;
import com.ixvonix.lib.SetPrefsKt;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import org.jetbrains.annotations.NotNull;

import java.util.HashSet;

/**
 * The ranking grid's picture listener (RankingFragment.taskClickListener). A picture that is not
 * finished, not unlocked and whose ad was not yet watched is unlocked by an ad first: a new card
 * by the new-card ad (RankingCardAdTimer waits up to 7 s for it), any other by the rewarded
 * special-card ad (UnlockRewardedAdCallback). Everything else opens on the painting screen.
 */
public final class RankingFragment$taskClickListener$1 implements PaintingListAdapter.ItemClickListener {
    public final RankingFragment fragment;

    public RankingFragment$taskClickListener$1(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, @NotNull PaintingTaskBrief task) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        if (needsUnlockAd(task) && AdDisplayRules.shouldShowAd(activity, getAdSource(task), true)) {
            if (task.isNew()) {
                // Polls every 700 ms; the timer shows the ad (tryUnlockWithAd) as soon as it is ready.
                fragment.setLoadingAdVisible(true);
                AdManager.loadAd(AdManager.INSTANCE, activity, "unlock_new", AdPlacements.unlockNew);
                new RankingCardAdTimer(fragment, activity, this, task, getAdSource(task), position, task.getId(), 700L).start();
            } else {
                showRewardedAd(activity, task);
            }
        } else {
            openTask(this, task);
        }
        Bundle bundle = new Bundle();
        bundle.putString("from", "ranking");
        EventTrackerHolder.Reporter.reportEvent(bundle, "Image_onClick");
        EventTrackerHolder.Reporter.recordItemClick(task.getId());
    }

    /** Unfinished, locked pictures whose ad was not watched yet, while ads are on. */
    public boolean needsUnlockAd(PaintingTaskBrief task) {
        if (!FeatureFlags.adsEnabled || task.getExecuteStatus() == ExecuteStatus.Done) {
            return false;
        }
        for (UnlockTaskInfo info : fragment.unlockTasks) {
            if (task.getId().equals(info.taskId)) {
                return false;
            }
        }
        return !hasShownAd(task.getId());
    }

    /**
     * The rewarded special-card ad; without one loaded, a load is requested and RankingUnlockTimer
     * waits up to 7 s for it (polling every 700 ms), else the unlock fails.
     */
    public void showRewardedAd(FragmentActivity activity, PaintingTaskBrief task) {
        UnlockRewardedAdCallback callback = new UnlockRewardedAdCallback(fragment, activity, new BooleanHolder(), this, task, task.getId());
        if (!AdManager.isAdReady(activity, PaintingTaskListFragment.adLocationKeys)
                || !AdManager.showAd(activity, "unlock", PaintingTaskListFragment.adLocationKeys, callback)) {
            AdManager.loadAd(AdManager.INSTANCE, activity, "unlock", PaintingTaskListFragment.adLocationKeys);
            fragment.setLoadingAdVisible(true);
            new RankingUnlockTimer(fragment, callback, activity, 700L).start();
        }
    }

    /**
     * Shows the new-card ad for the card at position (key: its ad name); the picture opens when
     * the ad closes. False when no ad could be shown.
     */
    public boolean tryUnlockWithAd(int position, PaintingTaskBrief brief, String key) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return false;
        }
        RankingFragment$taskClickListener$1 listener = this;
        return AdManager.showAd(activity, "unlock_new", AdPlacements.unlockNew, new AdRegistry.AdCallback2() {
            @Override
            public void onAdClosed() {
                openTask(listener, brief);
            }
        });
    }

    /** The ad placement of unlocking task (also the key its shown ads are counted under). */
    public String getAdSource(PaintingTaskBrief task) {
        if (task.isAnimTask()) {
            return "ad_unlock_anim";
        }
        return FirebaseRemoteConfigManager.Companion.getInstance().isUnlockInterstitial() ? "ad_unlock_inter" : "ad_special_card";
    }

    /** Whether the enter ad of taskId was already watched (kept only while enter ads are on). */
    public boolean hasShownAd(String taskId) {
        if (!AppConfig.enterAdEnabled) {
            return false;
        }
        return new HashSet<>(SetPrefsKt.getStringSet(fragment.requireContext(), "prefTaskIdSetShownEnterAd")).contains(taskId);
    }

    /**
     * Records that the ad of taskId was watched; skipped when enter ads and the continue ad
     * (remote config) are off, unless force.
     */
    public void markAdShown(String taskId, boolean force) {
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        if (!AppConfig.enterAdEnabled && !force && !FirebaseRemoteConfigManager.Companion.getInstance().isContinueAdEnabled()) {
            return;
        }
        HashSet<String> set = SetPrefsKt.getStringSet(context, "prefTaskIdSetShownEnterAd");
        set.add(taskId);
        SetPrefsKt.putStringSet(context, "prefTaskIdSetShownEnterAd", set);
        PreferenceLogger.record(context, "type_shared_preference");
    }

    /**
     * The reward was earned: the unlock is stored, and the picture opens when the unlock list
     * delivers it (RankingFragment.lastBrief, ChangeObserver case 5).
     */
    public static void unlockTask(RankingFragment$taskClickListener$1 listener, PaintingTaskBrief brief) {
        Context context = listener.fragment.getContext();
        if (context == null) {
            return;
        }
        listener.fragment.lastBrief = brief;
        PaintingTaskStore.saveUnlockedTask(context, brief.getId());
    }

    public static void openTask(RankingFragment$taskClickListener$1 listener, PaintingTaskBrief task) {
        listener.fragment.openTask(0, task, null);
    }
}
