package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PuzzleEventInfo;

/**
 * Task card of the puzzle event. Once the free first picture is used, pictures not yet started
 * show the lock (they open after an ad); the poster and finished pieces never do.
 */
public class PuzzleEventTaskView extends EventTaskView {
    public PuzzleEventTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPuzzleEvent(PuzzleEventInfo info) {
        if (info == null || taskBrief == null) {
            setLock(false);
            return;
        }
        String id = taskBrief.getId();
        boolean open = id == null || id.equals(info.getPosterId())
                || info.getPuzzleEventSaveInfo().getFinishedTaskIdSet().contains(id)
                || taskBrief.getExecuteStatus() != ExecuteStatus.None;
        setLock(!open && info.getPuzzleEventSaveInfo().getUnlockFirstPic());
    }
}
