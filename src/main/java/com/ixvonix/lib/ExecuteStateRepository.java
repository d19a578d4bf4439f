package com.ixvonix.lib;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.norsalix.art.database.AppDatabase;
import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** Reads painting progress (execute_state) from the app database. Call off the main thread. */
public final class ExecuteStateRepository {
    public static final ExecuteStateRepository INSTANCE = new ExecuteStateRepository();

    private ExecuteStateRepository() {
    }

    /** Every stored state, most recently updated first. */
    public static List<ExecuteState> getExecuteStates() {
        return AppDatabase.getInstance().executeStateDao().getAll();
    }

    /** Every stored state, as it changes (observe on the main thread). */
    public static LiveData<List<ExecuteState>> observeAll() {
        return AppDatabase.getInstance().executeStateDao().observeAll();
    }

    /** The states whose status is the given one. */
    public static List<ExecuteState> getByStatus(ExecuteStatus status) {
        return AppDatabase.getInstance().executeStateDao().getByStatus(status.name());
    }

    /** Gives each brief that has a stored state that state's status. */
    public static void applyTo(List<PaintingTaskBrief> briefs, List<ExecuteState> states) {
        Map<String, String> byTask = new HashMap<>();
        for (ExecuteState state : states) byTask.put(state.taskId, state.status);
        for (PaintingTaskBrief brief : briefs) {
            String status = brief == null ? null : byTask.get(brief.getId());
            if (status != null) brief.setExecuteStatus(ExecuteStatus.valueOf(status));
        }
    }

    /**
     * Has the pictures (items) of the loaded data that live hands on follow the stored states:
     * while live is observed, each change after the states' first answer (the load read them)
     * gives the pictures their state and hands the data on again.
     */
    public static <D> void follow(MediatorLiveData<Resource<D>> live, Function<D, List<PaintingTaskBrief>> items) {
        boolean[] seen = {false};
        live.addSource(observeAll(), states -> {
            Resource<D> loaded = live.getValue();
            if (seen[0] && loaded != null && loaded.isSuccess() && loaded.data != null) {
                applyTo(items.apply(loaded.data), states);
                live.setValue(new Resource<>(ResourceStatus2.SUCCESS, loaded.data, null));
            }
            seen[0] = true;
        });
    }

    /** Stores (or replaces) the task's state. */
    public static void save(ExecuteState state) {
        AppDatabase.getInstance().executeStateDao().insert(state);
    }
}
