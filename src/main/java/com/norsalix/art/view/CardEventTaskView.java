package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

import com.norsalix.art.model.CardEventInfo;

/**
 * Task card of the card event: locked until the picture is unlocked with props (or the event is
 * bought); the task just unlocked is highlighted.
 */
public class CardEventTaskView extends EventTaskView {
    public CardEventTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCardEvent(CardEventInfo info) {
        if (info == null || taskBrief == null || taskBrief.getId() == null) {
            setLock(false);
            return;
        }
        setLock(!info.getCardEventSaveInfo().getUnlockedTaskIdList().contains(taskBrief.getId()));
    }

    public void setHighlight(boolean highlight) {
        setSelected(highlight);
        float scale = highlight ? 1.05f : 1f;
        animate().scaleX(scale).scaleY(scale).setDuration(200).start();
    }
}
