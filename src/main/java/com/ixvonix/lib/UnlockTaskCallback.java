package com.ixvonix.lib;

import com.norsalix.art.activity.BadgeEventActivity;
import com.norsalix.art.database.entity.UnlockTaskInfo;

import java.util.ArrayList;
import java.util.List;

/** Keeps the badge event screen's list of unlocked tasks; a tap on an unlocked task opens it. */
public final class UnlockTaskCallback extends Lambda implements Function1 {
    public final BadgeEventActivity activity;

    public UnlockTaskCallback(BadgeEventActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object list) {
        activity.unlockTaskList = list == null ? new ArrayList<>() : new ArrayList<>((List<UnlockTaskInfo>) list);
        return AnalyticsUnit.UNIT;
    }
}
