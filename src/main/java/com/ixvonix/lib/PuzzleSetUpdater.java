package com.ixvonix.lib;

import com.norsalix.art.activity.PuzzleEventActivity;

import java.util.Collection;

/** Copies the ids of the tasks in processing into the puzzle event screen; its taps skip them. */
public final class PuzzleSetUpdater extends Lambda implements Function1 {
    public final PuzzleEventActivity activity;

    public PuzzleSetUpdater(PuzzleEventActivity activity) {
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
