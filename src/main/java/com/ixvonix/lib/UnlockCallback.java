/*
 * Reacts to a rewarded-ad load for one of two owners, chosen by the constructor: the unlock
 * dialog, or the puzzle event screen together with a picture. In dialog mode a loaded ad is shown
 * with an AdLoadedCallback, which performs the unlock, and the rewarded show is reported. In
 * puzzle mode the loading view is hidden and the ad is shown, and the painting task starts when
 * the ad closes. On a load failure both modes show the unlock-failure toast and hide their loading
 * indicator.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;

import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.fragment.PrincessEventUnlockDialogFragment;

import org.jetbrains.annotations.Nullable;

public final class UnlockCallback extends AdRegistry.AdCallback2 {
    public final PrincessEventUnlockDialogFragment fragment;
    public final FragmentActivity activity;

    /** The puzzle event screen and the picture it unlocks by this ad; else null. */
    public final com.norsalix.art.activity.PuzzleEventActivity puzzleActivity;
    public final com.norsalix.art.model.PaintingTaskBrief puzzleBrief;

    /**
     * Dialog mode: both puzzle fields stay null, which sends both callbacks down the dialog path.
     */
    public UnlockCallback(PrincessEventUnlockDialogFragment unlockFragment, FragmentActivity fragmentActivity) {
        this.fragment = unlockFragment;
        this.activity = fragmentActivity;
        this.puzzleActivity = null;
        this.puzzleBrief = null;
    }

    /**
     * Puzzle mode: fragment is null and the activity is also used as the toast context. The brief
     * is passed on unchanged when the ad closes.
     */
    public UnlockCallback(com.norsalix.art.activity.PuzzleEventActivity puzzleActivity, com.norsalix.art.model.PaintingTaskBrief brief) {
        this.fragment = null;
        this.activity = puzzleActivity;
        this.puzzleActivity = puzzleActivity;
        this.puzzleBrief = brief;
    }

    @Override
    public final void onAdLoaded(@Nullable Object obj) {
        if (puzzleActivity != null) {
            // Puzzle event: once the ad closes, the picture opens.
            puzzleActivity.loadingView.setVisibility(android.view.View.GONE);
            // The inner callback overrides only onAdClosed, so the task starts on close with no
            // reward check.
            puzzleActivity.resumeController.show(puzzleActivity, new AdRegistry.AdCallback2() {
                @Override
                public void onAdClosed() {
                    puzzleActivity.startPaintingTask(puzzleBrief);
                }
            });
            return;
        }
        PrincessEventUnlockDialogFragment unlockFragment = this.fragment;
        // fragment is non-null here, because only the dialog constructor leaves puzzleActivity
        // null.
        unlockFragment.rewardAd.show(this.activity, new AdLoadedCallback(unlockFragment, this.activity));
        EventTrackerHolder.Reporter.reportRewardedShow("unlock");
    }

    @Override
    public final void onAdLoadFailed(@Nullable String errMsg) {
        if (puzzleActivity != null) {
            ToastHelper.Companion.makeText(this.activity, R.string.toast_message_unlock_fail, 0).show();
            puzzleActivity.loadingView.setVisibility(android.view.View.GONE);
            return;
        }
        ToastHelper.Companion.makeText(this.activity, R.string.toast_message_unlock_fail, 0).show();
        // The dialog path hides loading through the fragment's static helper, the same one
        // AdLoadedCallback uses on close.
        PrincessEventUnlockDialogFragment.hideLoading(this.fragment);
    }
}
