/*
 * Dispatches a click by caseId, where only case 0 exists: the card event's start button, with
 * first the CardEventActivity and second its CardEventInfo. It gathers the event's still-locked
 * pictures, picks one at random and asks the event info to unlock it. On success it refreshes the
 * screen, highlights and announces that picture, and reports the click with the event id. Any
 * other caseId throws.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.pages.christmas.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

// Shared click listener; caseId selects which target's click handling runs.
public final class StartClickListener implements View.OnClickListener {
    private static final Random RANDOM = new Random();
    public final int caseId;
    public final Object first;
    public final Object second;

    public StartClickListener(int caseId, Object first, Object second) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        switch (caseId) {
            case 0: {
                // Card event start: spends the props of one draw on a random locked picture and
                // shows it unlocked.
                CardEventActivity activity = (CardEventActivity) first;
                CardEventInfo eventInfo = (CardEventInfo) second;
                // While the activity blocks back presses, start taps are ignored.
                if (activity.backPressBlocked) {
                    return;
                }
                // Pictures with a null id or an id already in the unlocked list are left out; for
                // example, five pictures with two unlocked leave three candidates.
                List<String> locked = new ArrayList<>();
                for (PaintingTaskBrief brief : eventInfo.getResList()) {
                    if (brief.getId() != null && !eventInfo.getCardEventSaveInfo().getUnlockedTaskIdList().contains(brief.getId())) {
                        locked.add(brief.getId());
                    }
                }
                // With every picture unlocked there is nothing to draw, so the tap does nothing.
                if (locked.isEmpty()) {
                    return;
                }
                String taskId = locked.get(RANDOM.nextInt(locked.size()));
                // In unlimitedProps mode, one draw's worth of lottery props is added to the item
                // count before the unlock is tried.
                if (activity.unlimitedProps) {
                    eventInfo.getCardEventSaveInfo().setItemCount(eventInfo.getCardEventSaveInfo().getItemCount() + eventInfo.getLotteryPropsNum());
                }
                // A false result shows the not-enough toast and leaves the screen and the
                // analytics untouched.
                if (!eventInfo.unlockTask(taskId)) {
                    ToastHelper.Companion.makeText(activity, activity.getString(R.string.princess_event_unlock_not_enough), 0).show();
                    return;
                }
                activity.refreshUi();
                activity.highlightTask(taskId);
                activity.showUnlockTaskDialog(taskId);
                Bundle bundle = new Bundle();
                bundle.putString("eventKey", eventInfo.getId());
                EventTrackerHolder.Reporter.reportEvent(bundle, "CardEvent_Start_onClick");
                return;
            }
            default:
                throw new IllegalStateException("StartClickListener: no case " + caseId);
        }
    }
}
