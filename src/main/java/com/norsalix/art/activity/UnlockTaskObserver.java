/*
 * Completion observer for a task unlock. On completion, it stores the brief as the activity's
 * pendingBrief and records "type_unlock_task" through PreferenceLogger. Subscription and errors
 * are ignored, so a failed unlock leaves pendingBrief unchanged.
 */
package com.norsalix.art.activity;

import com.ixvonix.lib.CompletableObserver;
import com.ixvonix.lib.Disposable;
import com.ixvonix.lib.PreferenceLogger;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.NotNull;

/**
 * Observer for unlocking a task
 */
public final class UnlockTaskObserver implements CompletableObserver {
	public final TaskFinishedWithRecommendListActivity activity;
	public final PaintingTaskBrief brief;
	
	public UnlockTaskObserver(TaskFinishedWithRecommendListActivity activity, PaintingTaskBrief brief) {
		this.activity = activity;
		this.brief = brief;
	}
	
	@Override
	public void onSubscribe(@NotNull Disposable d) {
	
	}
	
	@Override
	public void onError(@NotNull Throwable e) {
	
	}
	
	@Override
	public void onComplete() {
		// pendingBrief is set only once the unlock has completed.
		activity.pendingBrief = brief;
		PreferenceLogger.record(activity, "type_unlock_task");
	}
}
