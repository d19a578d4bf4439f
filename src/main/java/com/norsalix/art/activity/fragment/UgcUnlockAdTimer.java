/*
 * Waits up to seven seconds for an ad that unlocks a painting from the list fragment. Each tick
 * while the fragment is resumed checks the fragment's unlock ad locations. When an ad is ready,
 * the listener tries to unlock the stored brief; a success is recorded under "ad_unlock_ugc" and
 * marked shown for the stored key, and the loading view is hidden before the timer stops. At
 * finish, a resumed fragment gets a last attempt or, with no ad ready, a failure toast and an
 * error event.
 */
package com.norsalix.art.activity.fragment;

import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdDisplayRules;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.ModuleItem;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;

public final class UgcUnlockAdTimer extends CountDownTimer {

    public final UgcListFragment fragment;
    public final FragmentActivity activity;
    public final UgcListFragment.TaskItemListener listener;
    public final PaintingTaskBrief brief;
    public final String key;

    public UgcUnlockAdTimer(UgcListFragment listFragment, FragmentActivity parentActivity, UgcListFragment.TaskItemListener taskItemClickListener, PaintingTaskBrief pbt, String adShowKey, long adShowTimesCache) {
        // Total time is fixed at 7000 ms and the tick interval is the last constructor argument,
        // so 1000 gives about seven polls.
        super(7000L, adShowTimesCache);
        fragment = listFragment;
        activity = parentActivity;
        listener = taskItemClickListener;
        brief = pbt;
        key = adShowKey;
    }

    @Override public final void onTick(long j) {
        if (fragment.isResumed()) {
            AdManager adManager = AdManager.INSTANCE;
            FragmentActivity activity = this.activity;
            List<ModuleItem> locationList = UgcListFragment.unlockAdLocations;
            adManager.getClass();
            if (AdManager.isAdReady(activity, locationList)) {
                UgcListFragment.TaskItemListener taskItemClickListener = listener;
                PaintingTaskBrief pbt = brief;
                if (taskItemClickListener.tryUnlockWithAd(pbt)) {
                    AdDisplayRules.INSTANCE.getClass();
                    AdDisplayRules.recordAdShown("ad_unlock_ugc");
                    listener.markAdShown(key, false);
                }
                // Hiding and cancelling happen whenever an ad is ready, even if the unlock returns
                // false, and cancelling also keeps onFinish from running.
                UgcListFragment.setLoadingAdVisible(fragment, false);
                cancel();
            }
        }
    }

    @Override public final void onFinish() {
        // A fragment that is no longer resumed at the end returns at once, leaving the loading
        // view's visibility unchanged and showing no toast.
        if (!fragment.isResumed()) {
            return;
        }
        UgcListFragment.setLoadingAdVisible(fragment, false);
        AdManager adManager = AdManager.INSTANCE;
        FragmentActivity activity = this.activity;
        List<ModuleItem> locationList = UgcListFragment.unlockAdLocations;
        adManager.getClass();
        if (AdManager.isAdReady(activity, locationList)) {
            UgcListFragment.TaskItemListener taskItemClickListener = listener;
            if (taskItemClickListener.tryUnlockWithAd(brief)) {
                taskItemClickListener.markAdShown(key, false);
                AdDisplayRules.INSTANCE.getClass();
                AdDisplayRules.recordAdShown("ad_unlock_ugc");
            }
        } else {
            ToastHelper.Companion.makeText(activity, R.string.toast_message_unlock_fail, 0).show();
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("type", "Ad is not ready"), "ErrorMessage_onCreate");
        }
        cancel();
    }
}
