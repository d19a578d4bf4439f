package com.ixvonix.lib;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norsalix.art.database.AppDatabase;
import com.norsalix.art.database.entity.ModuleEventRecord;

import java.util.ArrayList;
import java.util.List;

/** Reads saved progress of module events (the moduleEvent table). Call off the main thread. */
public final class TaskDataStore {
    private TaskDataStore() {}

    /** Indexes of the event's finished groups, saved as a comma-separated list; empty when none saved. */
    @NonNull
    public static List<Integer> getFinishedGroupIndexes(@Nullable String eventId) {
        List<Integer> result = new ArrayList<>();
        if (eventId == null) return result;
        ModuleEventRecord record = AppDatabase.getInstance().moduleEventDao().getById(eventId);
        if (record == null || record.finishedGroups == null) return result;
        for (String part : record.finishedGroups.split(",")) {
            String s = part.trim();
            if (s.isEmpty()) continue;
            try {
                result.add(Integer.parseInt(s));
            } catch (NumberFormatException ignored) {
                // a damaged entry is skipped
            }
        }
        return result;
    }
}
