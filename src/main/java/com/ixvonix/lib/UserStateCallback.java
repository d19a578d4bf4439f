package com.ixvonix.lib;

import com.norsalix.art.activity.BadgeEventActivity;

import java.util.Collection;

/** Copies the ids of the tasks in processing into the badge event screen; its taps skip them. */
public final class UserStateCallback extends Lambda implements Function1 {
    public final BadgeEventActivity activity;

    public UserStateCallback(BadgeEventActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object ids) {
        activity.processingTaskIds.clear();
        if (ids != null) {
            activity.processingTaskIds.addAll((Collection<String>) ids);
        }
        return AnalyticsUnit.UNIT;
    }
}
