package com.norsalix.art.activity.fragment;

import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdDisplayRules;
import com.ixvonix.lib.ToastHelper;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * Waits up to 7 seconds for the unlock ad of a UGC picture: as soon as it is ready it is shown (and
 * counted for the picture); when time runs out the loading view goes and the user is told.
 */
public final class UnlockAdTimer extends CountDownTimer {
    public final UgcListFragment fragment;
    public final FragmentActivity activity;
    public final UgcListFragment.TaskItemListener listener;
    public final PaintingTaskBrief brief;
    public final String taskId;

    public UnlockAdTimer(UgcListFragment fragment, FragmentActivity activity, UgcListFragment.TaskItemListener listener,
                         PaintingTaskBrief brief, String taskId, long interval) {
        super(7000L, interval);
        this.fragment = fragment;
        this.activity = activity;
        this.listener = listener;
        this.brief = brief;
        this.taskId = taskId;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (!fragment.isResumed() || !AdManager.isAdReady(activity, UgcListFragment.unlockAdLocations)) return;
        cancel();
        UgcListFragment.setLoadingAdVisible(fragment, false);
        if (listener.tryUnlockWithAd(brief)) {
            AdDisplayRules.recordAdShown("ad_unlock_ugc");
            listener.markAdShown(taskId, false);
        }
    }

    @Override
    public void onFinish() {
        if (!fragment.isResumed()) return;
        UgcListFragment.setLoadingAdVisible(fragment, false);
        ToastHelper.makeText(activity, R.string.toast_message_unlock_fail, 0).show();
    }
}
