package com.ixvonix.lib;

import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.database.entity.UnlockTaskInfo;

import java.util.ArrayList;
import java.util.List;

/** Keeps the card event screen's list of tasks unlocked by ads (they skip the ad gate). */
public final class UnlockTasksCallback extends Lambda implements Function1 {
    public final CardEventActivity activity;

    public UnlockTasksCallback(CardEventActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object list) {
        activity.unlockTaskInfos = list == null ? new ArrayList<>() : new ArrayList<>((List<UnlockTaskInfo>) list);
        return AnalyticsUnit.UNIT;
    }
}
