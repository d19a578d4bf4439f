package com.norsalix.art.model;

import android.content.Context;

import com.ixvonix.lib.ExecuteStateRepository;
import com.norsalix.art.database.entity.ExecuteState;

import java.util.List;

/** The painting progress of every started picture (its execute state). Read off the main thread. */
public final class SaveGameExecuteData extends SaveGameBaseData {
    public static final Companion Companion = new Companion();

    public final List<ExecuteState> executeStates;

    SaveGameExecuteData(List<ExecuteState> executeStates) {
        super("type_execute");
        this.executeStates = executeStates;
    }

    public static final class Companion {
        private Companion() {
        }

        /** Null while no picture has been started. */
        public SaveGameExecuteData getLocalData(Context context) {
            List<ExecuteState> states = ExecuteStateRepository.getExecuteStates();
            return states == null || states.isEmpty() ? null : new SaveGameExecuteData(states);
        }
    }
}
