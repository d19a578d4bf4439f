/*
 * Runs as a one-argument Kotlin callback after a purchase attempt. Only Boolean.TRUE goes on. The
 * activity then refreshes its UI, and each of its ten task views is locked unless its brief's id
 * is in the event's unlocked id list.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.CardEventTaskView;

/** The card event was bought (all unlocked): opens every slot and redraws the buttons. */
public final class EventPurchaseCallback extends Lambda implements Function1 {
    public final CardEventActivity activity;
    public final CardEventInfo eventInfo;

    public EventPurchaseCallback(CardEventActivity activity, CardEventInfo eventInfo) {
        super(1);
        this.activity = activity;
        this.eventInfo = eventInfo;
    }

    @Override
    public Object invoke(Object purchased) {
        // false, null or any non-Boolean value returns at once and leaves the views as they are.
        if (!Boolean.TRUE.equals(purchased)) {
            return AnalyticsUnit.UNIT;
        }
        activity.refreshUi();
        for (int i = 0; i < 10; i++) {
            CardEventTaskView taskView = activity.getTaskView(i);
            if (taskView != null) {
                PaintingTaskBrief brief = taskView.getTaskBrief();
                // A view without a brief stays locked; otherwise the lock follows the saved
                // unlocked id list, so a brief whose id is missing from it is locked.
                taskView.setLock(brief == null
                        || !eventInfo.getCardEventSaveInfo().getUnlockedTaskIdList().contains(brief.getId()));
            }
        }
        return AnalyticsUnit.UNIT;
    }
}
