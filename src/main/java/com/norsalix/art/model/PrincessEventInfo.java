package com.norsalix.art.model;

import com.google.gson.Gson;
import com.ixvonix.lib.SetPrefsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the princess event, kept as JSON in "prefPrincessEventInfo": the hearts collected, the
 * event's task ids and the ones unlocked with hearts (300 hearts each).
 */
public final class PrincessEventInfo {
    public static final Companion Companion = new Companion();
    public static final int UNLOCK_HEART_COUNT = 300;
    private static final String PREF_KEY = "prefPrincessEventInfo";
    private static volatile PrincessEventInfo instance;

    private int heartCount;
    private List<String> taskIdList = new ArrayList<>();
    private List<String> unlockedTaskIdList = new ArrayList<>();
    /** Event bounds in epoch seconds; null leaves that side open. */
    private Long startAt;
    private Long endAt;

    public PrincessEventInfo() {
    }

    public int getHeartCount() {
        return heartCount;
    }

    public List<String> getTaskIdList() {
        if (taskIdList == null) taskIdList = new ArrayList<>();
        return taskIdList;
    }

    public List<String> getUnlockedTaskIdList() {
        if (unlockedTaskIdList == null) unlockedTaskIdList = new ArrayList<>();
        return unlockedTaskIdList;
    }

    /** True once every known task is unlocked (false while the task list is unknown). */
    public boolean isAllUnlocked() {
        List<String> ids = getTaskIdList();
        return !ids.isEmpty() && getUnlockedTaskIdList().containsAll(ids);
    }

    public boolean isInInterval() {
        long now = System.currentTimeMillis() / 1000;
        return (startAt == null || startAt <= now) && (endAt == null || now <= endAt);
    }

    /** Spends the hearts of one unlock (never below 0). */
    public void consumeHeart() {
        heartCount = Math.max(0, heartCount - UNLOCK_HEART_COUNT);
        save();
    }

    public void recordTaskUnlocked(String taskId) {
        if (taskId != null && !getUnlockedTaskIdList().contains(taskId)) {
            unlockedTaskIdList.add(taskId);
            save();
        }
    }

    public void updateTaskIdList(List<String> taskIds) {
        taskIdList = new ArrayList<>(taskIds);
        save();
    }

    private void save() {
        SetPrefsKt.putString(PREF_KEY, new Gson().toJson(this));
    }

    public static final class Companion {
        private Companion() {
        }

        /** The stored info, read once; defaults when nothing (or unreadable JSON) is stored. */
        public PrincessEventInfo getPrincessEventInfo() {
            PrincessEventInfo info = instance;
            if (info == null) {
                synchronized (PrincessEventInfo.class) {
                    info = instance;
                    if (info == null) {
                        try {
                            info = new Gson().fromJson(SetPrefsKt.getString(PREF_KEY, "{}"), PrincessEventInfo.class);
                        } catch (Exception e) {
                            info = null;
                        }
                        if (info == null) info = new PrincessEventInfo();
                        instance = info;
                    }
                }
            }
            return info;
        }
    }
}
