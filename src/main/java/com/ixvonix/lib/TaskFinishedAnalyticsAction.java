/*
 * A no-argument function object holding an activity, a painting task and three event values. When
 * invoked, it may first hand the task to the activity's iabDiamond handling. It then reports one
 * event for the activity and returns AnalyticsUnit.UNIT.
 */
package com.ixvonix.lib;

import android.os.Bundle;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.model.PaintingTask;

public final class TaskFinishedAnalyticsAction extends Lambda implements Function0 {
    public final TaskFinishedWithRecommendListActivity activity;
    public final PaintingTask task;
    public final String cardName;
    public final String from;
    public final boolean firstPic;

    public TaskFinishedAnalyticsAction(
            TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity,
            PaintingTask paintingTask, String cardName, String from, boolean firstPic) {
        // The 0 passed to Lambda is the arity, matching Function0.
        super(0);
        this.activity = taskFinishedWithRecommendListActivity;
        this.task = paintingTask;
        this.cardName = cardName;
        this.from = from;
        this.firstPic = firstPic;
    }

    @Override
    public final Object invoke() {
        // The task goes to handleIabDiamondTask only when the feature check passes and the
        // iabDiamond flag is true.
        if (DeviceFeatures.isFeatureEnabled()) {
            Boolean iabDiamond = AppConfig.iabDiamond;
            Intrinsics.checkNotNullExpressionValue(iabDiamond, "iabDiamond");
            if (iabDiamond) {
                this.activity.handleIabDiamondTask(this.task);
                Intrinsics.checkNotNullParameter(this.task, "task");
            }
        }
        // The event name is the activity's prefix plus "_onCreate": a prefix "finish" gives
        // "finish_onCreate".
        String eventName = this.activity.getEventPrefix() + "_onCreate";
        Bundle bundle = new Bundle();
        // Bundle keys are fixed strings; note "firstpic" is lowercase while the field is firstPic.
        bundle.putString("category", this.activity.category);
        bundle.putString("cardName", this.cardName);
        bundle.putString("from", this.from);
        bundle.putBoolean("firstpic", this.firstPic);
        Intrinsics.checkNotNullParameter(this.task, "task");
        // segmented is always reported as "off", whatever the task.
        bundle.putString("segmented", "off");
        EventTrackerHolder.Reporter.reportEvent(bundle, eventName);
        return AnalyticsUnit.UNIT;
    }
}
