package com.norsalix.art.model;

import com.google.gson.Gson;
import com.ixvonix.lib.SetPrefsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the furious-racing event, kept as JSON in "prefFuriousRacingEventInfo": the event's
 * task ids and the ones finished.
 */
public final class FuriousRacingEventInfo {
    public static final Companion Companion = new Companion();
    private static final String PREF_KEY = "prefFuriousRacingEventInfo";
    private static volatile FuriousRacingEventInfo instance;

    private List<String> taskIdList = new ArrayList<>();
    private List<String> finishedTaskIdList = new ArrayList<>();

    /** True once every task of the event is finished (false while the task list is unknown). */
    public boolean isFinishedAllTasks() {
        return taskIdList != null && !taskIdList.isEmpty() && finishedTaskIdList != null
                && finishedTaskIdList.containsAll(taskIdList);
    }

    public static final class Companion {
        private Companion() {
        }

        /** The stored info, read once; defaults when nothing (or unreadable JSON) is stored. */
        public FuriousRacingEventInfo getFuriousRacingEventInfo() {
            FuriousRacingEventInfo info = instance;
            if (info == null) {
                synchronized (FuriousRacingEventInfo.class) {
                    info = instance;
                    if (info == null) {
                        try {
                            info = new Gson().fromJson(SetPrefsKt.getString(PREF_KEY, "{}"), FuriousRacingEventInfo.class);
                        } catch (Exception e) {
                            info = null;
                        }
                        if (info == null) info = new FuriousRacingEventInfo();
                        instance = info;
                    }
                }
            }
            return info;
        }
    }
}
