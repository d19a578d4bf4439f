/*
 * Handles the rewarded ad shown for a PrincessEventUnlockDialogFragment. onRewarded sets
 * rewardEarned and starts a background coroutine that unlocks the task named by the fragment's
 * "task_id" argument. onAdClosed then passes that id to the fragment's onTaskUnlocked callback and
 * dismisses the dialog. The reward must be reported before the close, or the close only hides the
 * loading indicator.
 */
package com.ixvonix.lib;

import android.os.BaseBundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.norsalix.art.activity.fragment.PrincessEventUnlockDialogFragment;

import org.jetbrains.annotations.Nullable;

public final class AdLoadedCallback extends AdRegistry.AdCallback2 {
    public final PrincessEventUnlockDialogFragment fragment;
    public final FragmentActivity activity;
    /**
     * Set by onRewarded and cleared by onAdClosed, so one reward leads to at most one callback and
     * dismissal.
     */
    public boolean rewardEarned;

    public AdLoadedCallback(PrincessEventUnlockDialogFragment unlockFragment, FragmentActivity fragmentActivity) {
        this.fragment = unlockFragment;
        this.activity = fragmentActivity;
    }

    @Override
    public final void onAdClosed() {
        String string;
        if (this.rewardEarned) {
            // Cleared before the argument checks, so a second close call does not repeat the
            // unlock.
            this.rewardEarned = false;
            BaseBundle arguments = this.fragment.getArguments();
            // A missing argument bundle or task id returns early, before hideLoading, so the
            // loading indicator stays as it was.
            if (arguments == null || (string = arguments.getString("task_id")) == null) {
                return;
            }

            PrincessEventUnlockDialogFragment unlockFragment = this.fragment;

            Function1 onTaskUnlocked = unlockFragment.onTaskUnlocked;
            if (onTaskUnlocked != null) {
                onTaskUnlocked.invoke(string);
            }
            unlockFragment.dismissAllowingStateLoss();
        }
        PrincessEventUnlockDialogFragment.hideLoading(this.fragment);
    }

    @Override
    public final void onRewarded(int i, @Nullable String str) {
        this.rewardEarned = true;
        BaseBundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            String string = arguments.getString("task_id");
            if (string != null) {
                // Launched in the fragment's lifecycle scope on the background dispatcher, so the
                // view-model call does not run on the click thread.
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), CoroutineDispatchers.background, 0, new AdRewardCoroutine(this.activity, string, null), 2);
            }
        }
    }
}
