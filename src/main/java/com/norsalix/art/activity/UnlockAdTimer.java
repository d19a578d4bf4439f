/*
 * Seven-second poll for the new-card ad on the recommend-list screen. Each tick checks readiness
 * for AdPlacements.placements. Once an ad is ready, the listener tries to show it for the given
 * position, brief and task id. On success it records "ad_new_card", marks unlockKey's enter ad as
 * shown and sets newCardShown. It then hides the overlay and cancels. onFinish makes the same
 * attempt once; when no ad is ready it shows a failure toast and reports an error event instead.
 */
package com.norsalix.art.activity;

import android.os.Bundle;
import android.os.CountDownTimer;

import com.ixvonix.lib.AdDisplayRules;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.fragment.AdPlacements;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * CountDownTimer to show ad
 */
public final class UnlockAdTimer extends CountDownTimer {
	public final TaskFinishedWithRecommendListActivity activity;
	public final RecommendTaskListener listener;
	public final PaintingTaskBrief brief;
	public final String taskId;
	public final int position;
	public final String unlockKey;
	
	public UnlockAdTimer(TaskFinishedWithRecommendListActivity activity, RecommendTaskListener recommendTaskListener, PaintingTaskBrief brief, String taskId, int position, String unlockKey, long tickInterval) {
		// 7000 ms in total; the caller sets the tick interval.
		super(7000L, tickInterval);
		this.activity = activity;
		listener = recommendTaskListener;
		this.brief = brief;
		this.taskId = taskId;
		this.position = position;
		this.unlockKey = unlockKey;
	}
	
	@Override
	public void onTick(long millisUntilFinished) {
		if (AdManager.isAdReady(activity, AdPlacements.placements)) {
			// If the listener returns false, polling still stops and the overlay still hides, so
			// the ad is not retried.
			if (listener.tryShowNewCardAd(position, brief, taskId)) {
				AdDisplayRules.recordAdShown("ad_new_card");
				listener.markShownEnterAd(unlockKey, false);
				activity.newCardShown = true;
			}
			activity.setLoadingAdVisible(false);
			cancel();
		}
	}
	
	@Override
	public void onFinish() {
		// The overlay is hidden before the last check, so it goes away whether the ad shows or the
		// failure toast appears.
		activity.setLoadingAdVisible(false);
		if (AdManager.isAdReady(activity, AdPlacements.placements)) {
			if (listener.tryShowNewCardAd(position, brief, taskId)) {
				listener.markShownEnterAd(unlockKey, false);
				AdDisplayRules.recordAdShown("ad_new_card");
				activity.newCardShown = true;
			}
		} else {
			ToastHelper.Companion.makeText(activity, R.string.toast_message_unlock_fail, 0).show();
			Bundle bundle = BundleFactory.bundleOf("type", "Ad is not ready");
			EventTrackerHolder.Reporter.reportEvent(bundle, "ErrorMessage_onCreate");
		}
		cancel();
	}
}
