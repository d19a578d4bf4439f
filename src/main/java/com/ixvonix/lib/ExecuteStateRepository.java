package com.ixvonix.lib;

import com.norsalix.art.database.AppDatabase;
import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ExecuteStatus;

import java.util.List;

/** Reads painting progress (execute_state) from the app database. Call off the main thread. */
public final class ExecuteStateRepository {
    public static final ExecuteStateRepository INSTANCE = new ExecuteStateRepository();

    private ExecuteStateRepository() {
    }

    /** Every stored state, most recently updated first. */
    public static List<ExecuteState> getExecuteStates() {
        return AppDatabase.getInstance().executeStateDao().getAll();
    }

    /** The states whose status is the given one. */
    public static List<ExecuteState> getByStatus(ExecuteStatus status) {
        return AppDatabase.getInstance().executeStateDao().getByStatus(status.name());
    }

    /** Stores (or replaces) the task's state. */
    public static void save(ExecuteState state) {
        AppDatabase.getInstance().executeStateDao().insert(state);
    }
}
