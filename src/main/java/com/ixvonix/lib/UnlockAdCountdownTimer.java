/*
 * Waits up to 7 seconds for an unlock ad, checking every 0.7 s. While the fragment is resumed, a
 * tick that finds an ad ready for the tasks shows it, clears the fragment's loading state and
 * cancels the timer. If time runs out while resumed, it clears loading and shows the ad if one is
 * ready, or a failure toast if not.
 */
package com.ixvonix.lib;

import android.os.CountDownTimer;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.fragment.UnlockHostFragment;
import com.norsalix.art.ad.AdManager;

import java.util.List;

public final class UnlockAdCountdownTimer extends CountDownTimer {
    public final UnlockHostFragment fragment;
    public final FragmentActivity activity;
    /**
     * Passed to both the readiness check and showAd, so both work on the same tasks.
     */
    public final List<ModuleItem> tasks;
    public final RewardAdListener2 unlockCallback;

    public UnlockAdCountdownTimer(UnlockHostFragment unlockHostFragment, FragmentActivity fragmentActivity, List<ModuleItem> list, RewardAdListener2 unlockCallbackHolder) {
        // 7000 ms in total with a tick every 700 ms, so about ten ticks before onFinish.
        super(7000L, 700L);
        this.fragment = unlockHostFragment;
        this.activity = fragmentActivity;
        this.tasks = list;
        this.unlockCallback = unlockCallbackHolder;
    }

    @Override
    public void onFinish() {
        // If the fragment isn't resumed at the end, nothing happens: no ad, no toast, and loading
        // stays as it was.
        if (!fragment.isResumed()) {
            return;
        }

        fragment.setLoading(false);
        AdManager adManager = AdManager.INSTANCE;
        FragmentActivity activity = this.activity;
        List<ModuleItem> tasks = this.tasks;
        adManager.getClass();
        if (AdManager.isAdReady(activity, tasks)) {
            AdManager.showAd(this.activity, "unlock", this.tasks, this.unlockCallback);
        } else {
            // No ad after the full wait, so a short toast tells the user the unlock failed.
            int duration = ToastHelper.DEFAULT_DURATION;
            ToastHelper.Companion.makeText(this.activity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show();
        }
        cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (fragment.isResumed()) {
            AdManager adManager = AdManager.INSTANCE;
            FragmentActivity activity = this.activity;
            List<ModuleItem> tasks = this.tasks;
            adManager.getClass();
            if (AdManager.isAdReady(activity, tasks)) {
                cancel();
                fragment.setLoading(false);
            }
        }
        AdManager adManager = AdManager.INSTANCE;
        FragmentActivity activity = this.activity;
        List<ModuleItem> tasks = this.tasks;
        adManager.getClass();
        // Runs only while the fragment is resumed; the first tick that finds an ad ready shows it
        // and cancels the timer.
        if (fragment.isResumed() && AdManager.isAdReady(activity, tasks)) {
            AdManager.showAd(this.activity, "unlock", this.tasks, this.unlockCallback);
            fragment.setLoading(false);
            cancel();
        }
    }
}
