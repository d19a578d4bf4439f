/*
 * Takes a list of unlock task infos and puts a fresh copy into the princess event fragment, always
 * returning UNIT.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.PrincessEventFragment;
import com.norsalix.art.database.entity.UnlockTaskInfo;

import java.util.ArrayList;
import java.util.List;

/** Keeps the princess event page's list of unlocked tasks. */
public final class ActivityStateCallback extends Lambda implements Function1 {
    public final PrincessEventFragment fragment;

    public ActivityStateCallback(PrincessEventFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object list) {
        // A null list gives an empty one, so the fragment never holds null from here; because of
        // the copy, later changes to the passed list do not reach the fragment.
        fragment.unlockTasks = list == null ? new ArrayList<>() : new ArrayList<>((List<UnlockTaskInfo>) list);
        return AnalyticsUnit.UNIT;
    }
}
