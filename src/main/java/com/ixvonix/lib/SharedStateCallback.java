package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.PrincessEventFragment;

import java.util.Collection;

/** Copies the ids of the tasks in processing into the princess event page; its taps skip them. */
public final class SharedStateCallback extends Lambda implements Function1 {
    public final PrincessEventFragment fragment;

    public SharedStateCallback(PrincessEventFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object ids) {
        fragment.processingTaskIds.clear();
        if (ids != null) {
            fragment.processingTaskIds.addAll((Collection<String>) ids);
        }
        return AnalyticsUnit.UNIT;
    }
}
