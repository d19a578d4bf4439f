package com.norsalix.art.model;

import android.content.Context;

import com.ixvonix.lib.ExecuteStateRepository;
import com.ixvonix.lib.PaintingTaskStore;
import com.norsalix.art.database.entity.ExecuteState;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The user's works: the brief (title, preview images) of every started picture, so My Works can
 * list them before their pictures are loaded again. Read off the main thread.
 */
public final class SaveGameMyWorkData extends SaveGameBaseData {
    public static final Companion Companion = new Companion();

    public final List<PaintingTaskBrief> works;

    SaveGameMyWorkData(List<PaintingTaskBrief> works) {
        super("type_my_work");
        this.works = works;
    }

    public static final class Companion {
        private Companion() {
        }

        /** Null while no started picture has a known brief. */
        public SaveGameMyWorkData getLocalData(Context context) {
            List<PaintingTaskBrief> works = new ArrayList<>();
            Set<String> seen = new HashSet<>();
            for (ExecuteState state : ExecuteStateRepository.getExecuteStates()) {
                if (state.taskId == null || !seen.add(state.taskId)) {
                    continue;
                }
                PaintingTaskBrief brief = PaintingTaskStore.findTaskBrief(state.taskId);
                if (brief != null) {
                    works.add(brief);
                }
            }
            return works.isEmpty() ? null : new SaveGameMyWorkData(works);
        }
    }
}
