package com.ixvonix.lib;

import com.norsalix.art.activity.PuzzleEventActivity;
import com.norsalix.art.database.entity.UnlockTaskInfo;

import java.util.ArrayList;
import java.util.List;

/** Keeps the puzzle event screen's unlocked tasks (they skip the ad gate) and refreshes its tiles. */
public final class UnlockStateUpdater extends Lambda implements Function1 {
    public final PuzzleEventActivity activity;

    public UnlockStateUpdater(PuzzleEventActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object list) {
        activity.unlockTaskList = list == null ? new ArrayList<>() : new ArrayList<>((List<UnlockTaskInfo>) list);
        activity.refreshTasks();
        return AnalyticsUnit.UNIT;
    }
}
