/*
 * Rewarded-ad load listener for the unlock dialog on the recommend-list screen. When the ad loads,
 * it shows the activity's primaryAdSpace with a RecommendUnlockAdCallback that carries the same
 * success hook, listener and brief, then reports the rewarded show. When loading fails, it hides
 * the loading overlay, dismisses the dialog if one was given and runs the activity's
 * failureCallback.
 */
package com.norsalix.art.activity;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;

import com.ixvonix.lib.AdRegistry;
import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.Function0;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.Nullable;

/**
 * Ad listener for RV in dialog
 */
public final class UnlockAdListener extends AdRegistry.AdCallback2 {
	public final TaskFinishedWithRecommendListActivity activity;
	public final Activity activityHost;
	public final Function0<AnalyticsUnit> onSuccess;
	public final RecommendTaskListener listener;
	public final PaintingTaskBrief brief;
	/**
	 * May be null; it is dismissed only on load failure.
	 */
	public final DialogFragment dialog;
	
	public UnlockAdListener(TaskFinishedWithRecommendListActivity activity, TaskFinishedWithRecommendListActivity activityHost, Function0<AnalyticsUnit> onSuccess, RecommendTaskListener recommendTaskListener, PaintingTaskBrief brief, DialogFragment dialog) {
		this.activity = activity;
		this.activityHost = activityHost;
		this.onSuccess = onSuccess;
		listener = recommendTaskListener;
		this.brief = brief;
		this.dialog = dialog;
	}
	
	@Override
	public void onAdLoaded(@Nullable Object ad) {
		// Loading immediately triggers the show; reward handling is done by RecommendUnlockAdCallback with
		// the same onSuccess, listener and brief.
		activity.primaryAdSpace.show(activityHost, new RecommendUnlockAdCallback(activity, onSuccess, listener, brief));
		EventTrackerHolder.Reporter.reportRewardedShow("unlock");
	}
	
	@Override
	public void onAdLoadFailed(@Nullable String message) {
		activity.setLoadingAdVisible(false);
		if (dialog != null) {
			// Dismissing while allowing state loss avoids an exception if the activity state is
			// already saved.
			dialog.dismissAllowingStateLoss();
		}
		activity.failureCallback.invoke();
	}
}
