package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.DiscoverFragment;
import com.norsalix.art.model.PaintingTaskBrief;

/** After the rewarded ad of a discover card: opens the card's task, then runs the follow-up action. */
public final class OpenTaskAction implements Function0 {
    public final DiscoverFragment fragment;
    public final PaintingTaskBrief brief;
    public final String from;
    public final Function0 then;
    /** Set by the finish-screen constructor: the screen and the task id to open there. */
    public final com.norsalix.art.activity.TaskFinishedWithRecommendListActivity finishActivity;
    public final String taskId;

    public OpenTaskAction(DiscoverFragment fragment, PaintingTaskBrief brief, String from, Function0 then) {
        this.fragment = fragment;
        this.brief = brief;
        this.from = from;
        this.then = then;
        this.finishActivity = null;
        this.taskId = null;
    }

    /** On the finish screen: opens task [taskId] from there when invoked. */
    public OpenTaskAction(com.norsalix.art.activity.TaskFinishedWithRecommendListActivity activity, String taskId) {
        this.fragment = null;
        this.brief = null;
        this.from = null;
        this.then = null;
        this.finishActivity = activity;
        this.taskId = taskId;
    }

    @Override
    public Object invoke() {
        if (finishActivity != null) {
            finishActivity.openTask(taskId, com.norsalix.art.activity.TaskFinishedWithRecommendListActivity.OpenSource.PENDING);
            return AnalyticsUnit.UNIT;
        }
        if (fragment.isAdded()) fragment.openPaintingTask(brief, from);
        then.invoke();
        return AnalyticsUnit.UNIT;
    }
}
