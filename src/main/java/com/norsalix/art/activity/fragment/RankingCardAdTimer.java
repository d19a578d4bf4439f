/*
 * Waits up to seven seconds for a new-card ad and uses it to unlock a ranking card. While the
 * fragment is resumed, each tick checks whether an ad is ready for the new-card placements. Once
 * one is, the task listener tries the unlock for the stored position, brief and card key. A
 * successful unlock is recorded under "ad_new_card" and marked shown for the package name, and the
 * loading view is hidden before the timer stops. At finish, a resumed fragment gets one last
 * attempt, or a failure toast and error event when no ad is ready.
 */
package com.norsalix.art.activity.fragment;

import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdDisplayRules;
import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.ModuleItem;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;

public final class RankingCardAdTimer extends CountDownTimer {

    public final RankingFragment fragment;
    public final FragmentActivity activity;
    public final RankingFragment$taskClickListener$1 taskClickListener;
    public final PaintingTaskBrief brief;
    public final String key;
    public final int position;
    public final String name;

    public RankingCardAdTimer(RankingFragment fragment2, FragmentActivity parentActivity, RankingFragment$taskClickListener$1 taskClickListener2, PaintingTaskBrief themeItem, String cardName, int layoutPosition, String packageName, long cardPos) {
        // Total time is fixed at 7000 ms and the tick interval is the last constructor argument,
        // so a value of 1000 gives about seven polls.
        super(7000L, cardPos);
        fragment = fragment2;
        activity = parentActivity;
        taskClickListener = taskClickListener2;
        brief = themeItem;
        key = cardName;
        position = layoutPosition;
        name = packageName;
    }

    @Override public final void onTick(long l) {
        if (fragment.isResumed()) {
            AdManager adManager = AdManager.INSTANCE;
            FragmentActivity activity = this.activity;
            List<ModuleItem> locationList = AdPlacements.newCardAdPlacements;
            adManager.getClass();
            if (AdManager.isAdReady(activity, locationList)) {
                RankingFragment$taskClickListener$1 rankingFragment$taskClickListener$1 = taskClickListener;
                if (rankingFragment$taskClickListener$1.tryUnlockWithAd(position, brief, key)) {
                    AdDisplayRules.INSTANCE.getClass();
                    AdDisplayRules.recordAdShown("ad_new_card");
                    taskClickListener.markAdShown(name, false);
                }
                // The loading view is hidden and polling stops as soon as an ad is ready, whether
                // or not the unlock call returned true.
                RankingFragment fragment2 = fragment;
                String tag = RankingFragment.TAG;
                fragment2.setLoadingAdVisible(false);
                // Cancelling also suppresses onFinish, so a ready ad is used from here at most
                // once and no failure toast follows.
                cancel();
            }
        }
    }

    @Override public final void onFinish() {
        // Not resumed at the end means no final attempt and no toast; the loading view is hidden.
        if (!fragment.isResumed()) {
            fragment.setLoadingAdVisible(false);
            return;
        }
        String tag = RankingFragment.TAG;
        fragment.setLoadingAdVisible(false);
        AdManager adManager = AdManager.INSTANCE;
        FragmentActivity activity = this.activity;
        List<ModuleItem> locationList = AdPlacements.newCardAdPlacements;
        adManager.getClass();
        if (AdManager.isAdReady(activity, locationList)) {
            RankingFragment$taskClickListener$1 rankingFragment$taskClickListener$1 = taskClickListener;
            if (rankingFragment$taskClickListener$1.tryUnlockWithAd(position, brief, key)) {
                rankingFragment$taskClickListener$1.markAdShown(name, false);
                AdDisplayRules.INSTANCE.getClass();
                AdDisplayRules.recordAdShown("ad_new_card");
            }
        } else {
            // This branch is reached only when the final readiness check fails: the user sees the
            // unlock-failure toast and an "Ad is not ready" error is reported.
            ToastHelper.Companion.makeText(activity, R.string.toast_message_unlock_fail, 0).show();
            com.ixvonix.lib.EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("type", "Ad is not ready"), "ErrorMessage_onCreate");
        }
        cancel();
    }
}
