package com.ixvonix.lib;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.norsalix.art.activity.RecommendTaskListener;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Waits for a tapped recommended picture to load (PaintingTaskStore.getPaintingTask), then stops
 * observing and hands the picture to the listener's unlock/open checks (unlockWithAd or
 * onItemCollect). A failed load stops observing and opens nothing.
 */
public final class RecommendTaskObserver implements Observer<Resource<PaintingTask>> {
    public final LiveData<Resource<PaintingTask>> data;
    public final TaskFinishedWithRecommendListActivity activity;
    public final PaintingTaskBrief brief;
    public final RecommendTaskListener listener;
    public final LifecycleOwner owner;

    public RecommendTaskObserver(LiveData<Resource<PaintingTask>> data, TaskFinishedWithRecommendListActivity activity,
                                 PaintingTaskBrief brief, RecommendTaskListener listener, LifecycleOwner owner) {
        this.data = data;
        this.activity = activity;
        this.brief = brief;
        this.listener = listener;
        this.owner = owner;
    }

    @Override
    public void onChanged(Resource<PaintingTask> resource) {
        if (resource == null || resource.isLoading()) return;
        data.removeObserver(this);
        if (resource.isSuccess() && resource.data != null && !activity.isFinishing()) {
            // A new picture that is neither priced nor UGC has no step in onItemCollect ("Should not be
            // here"): it takes the new-card ad step (open, show the ad, or wait for it).
            if (brief.getExecuteStatus() == ExecuteStatus.None && brief.getDiamondPrice() <= 0 && !brief.isUgc()) {
                listener.unlockWithAd(0, brief, activity.trackingSource);
            } else {
                listener.onItemCollect(0, brief);
            }
        } else if (resource.isError()) {
            DebugLog.logError("RecommendTaskObserver", "loading " + brief.getId() + " failed: " + resource.message);
        }
    }
}
