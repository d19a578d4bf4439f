/*
 * Handles a rewarded ad that unlocks a recommended picture. onRewarded marks the reward and
 * reports it to the listener, and onAdClosed hides the loading spinner. After a reward, the close
 * then runs onSuccess, or opens the brief through the listener when onSuccess is null.
 */
package com.norsalix.art.activity;

import com.ixvonix.lib.AdRegistry;
import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.Function0;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.Nullable;

/**
 * Callback for the rewarded ad that unlocks a recommended task on the finish screen
 */
public final class RecommendUnlockAdCallback extends AdRegistry.AdCallback2 {
	public final TaskFinishedWithRecommendListActivity activity;
	public final Function0<AnalyticsUnit> onSuccess;
	public final RecommendTaskListener listener;
	public final PaintingTaskBrief brief;
	/**
	 * Set only by onRewarded. An ad closed without a reward opens nothing.
	 */
	public boolean rewarded;
	
	public RecommendUnlockAdCallback(TaskFinishedWithRecommendListActivity activity, Function0<AnalyticsUnit> onSuccess, RecommendTaskListener recommendTaskListener, PaintingTaskBrief brief) {
		this.activity = activity;
		this.onSuccess = onSuccess;
		listener = recommendTaskListener;
		this.brief = brief;
	}
	
	@Override
	public void onRewarded(int value, @Nullable String key) {
		rewarded = true;
		listener.markShownEnterAd(brief.getId(), false);
	}
	
	@Override
	public void onAdClosed() {
		activity.setLoadingAdVisible(false);
		if (rewarded) {
			if (onSuccess != null) {
				onSuccess.invoke();
			} else {
				// The fallback when no onSuccess action was given.
				listener.openRecommendTask(brief, true);
			}
		}
	}
}
