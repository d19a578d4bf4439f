package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

import com.norsalix.art.model.BadgeEventInfo;
import com.norsalix.art.model.ExecuteStatus;

/**
 * Task card of the badge event. Once the free first picture is used, pictures not yet started or
 * finished show the lock (they open after the unlock).
 */
public class BadgeEventTaskView extends EventTaskView {
    public BadgeEventTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBadgeEvent(BadgeEventInfo info) {
        if (info == null || taskBrief == null) {
            setLock(false);
            return;
        }
        String id = taskBrief.getId();
        boolean open = id == null || info.isDebugging()
                || info.getBadgeEventSaveInfo().getFinishedTaskIdSet().contains(id)
                || taskBrief.getExecuteStatus() != ExecuteStatus.None;
        setLock(!open && info.getBadgeEventSaveInfo().getUnlockFirstPic());
    }
}
