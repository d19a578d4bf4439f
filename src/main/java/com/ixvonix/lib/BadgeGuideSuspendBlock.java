/*
 * A two-argument coroutine body: invoke builds a fresh block through create, carrying over the
 * badge, task id and activity with the new continuation, and runs invokeSuspend at once with the
 * unit value as its input. The work marks the task done in the badge event looked up by the badge
 * key.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.model.BadgeEventInfo;

/**
 * The background part of the finish screen's badge guide (BadgeGuideUpdater): the finished picture
 * is stored as coloured in its badge's progress, so the badge counts it from now on.
 */
public final class BadgeGuideSuspendBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    private final BadgeInfo badgeInfo;
    private final String taskId;
    private final TaskFinishedWithRecommendListActivity activity;

    public BadgeGuideSuspendBlock(BadgeInfo badgeInfo, String taskId, TaskFinishedWithRecommendListActivity activity,
                                  Continuation2<? super BadgeGuideSuspendBlock> continuation) {
        super(2, (Continuation2) continuation);
        this.badgeInfo = badgeInfo;
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed incoming result throws its exception here, before any progress is recorded.
        kotlin.ResultKt.throwOnFailure(obj);
        BadgeEventInfo event = BadgeEventInfo.Companion.getEvent(badgeInfo.key);
        // With no event loaded for this key, or no task id, nothing is recorded and the block
        // still completes with the unit value.
        if (event != null && taskId != null) {
            event.recordTaskDone(taskId);
        }
        return AnalyticsUnit.UNIT;
    }

    @Override
    public final Continuation2<AnalyticsUnit> create(Object obj, Continuation2<?> continuation) {
        return (Continuation2<AnalyticsUnit>) (Continuation2) new BadgeGuideSuspendBlock(badgeInfo, taskId, activity, (Continuation2) continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return ((BadgeGuideSuspendBlock) (Object) create(coroutineScope, (Continuation2) continuation)).invokeSuspend(AnalyticsUnit.UNIT);
    }
}
