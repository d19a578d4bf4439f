/*
 * Holds one badge event's server fields and ties them to the user's saved progress. Progress lives
 * in a nested BadgeEventSaveInfo that is read from preferences by event id on init or first
 * access. Each record method changes one part of that progress and writes the whole record back
 * right away. Companion.getEvent looks in badgeInfoMap first and then in the companion's history
 * map. Fields marked transient are skipped by Gson and by Java serialization, so name, the debug
 * flag and the loaded progress are never part of a serialized event.
 */
package com.norsalix.art.model;

import android.os.Bundle;

import com.google.gson.Gson;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.SetPrefsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A badge event as the server sends it: its pictures (resList), the artwork of its screen and
 * popups, and the user's progress (BadgeEventSaveInfo, kept in preferences by event id).
 */
public class BadgeEventInfo {
    /** Events fetched this session, by id. */
    public static final Map<String, BadgeEventInfo> badgeInfoMap = new HashMap<>();
    /**
     * The private constructor makes this instance the only Companion, so the history map it holds
     * is shared by all callers.
     */
    public static final Companion Companion = new Companion();

    private String id;
    /** The event's name in the event list (set when the event is fetched). */
    private transient String name;
    /**
     * A deserializer that sets fields directly can overwrite this default with null, which is why
     * init and isFinishedAllTasks both check for it.
     */
    private List<PaintingTaskBrief> resList = new ArrayList<>();
    private String badgeBg;
    private String badgeTopBg;
    private String badgeBgArea;
    private String badgeStartButton;
    private String badgeStartButtonUnable;
    private String badgeDownloadButton;
    private String badgeDownloadButtonUnable;
    private String badgeTopImgBright;
    private String badgeTopImgGray;
    private String badgeBgPopups;
    private String badgeBgRewardPopups;
    private String badgeClosePopups;
    private String badgePopupsBtn;
    private String badgeRewardPopupsBtn;
    private boolean isHistoryEvent;
    /** Set from the developer screen: every picture opens without the unlock. */
    private transient boolean isDebugging;
    /**
     * Null until init runs; read it through getBadgeEventSaveInfo, which loads it on demand.
     */
    private transient BadgeEventSaveInfo badgeEventSaveInfo;

    /** Loads the saved progress; called before the event is cached. */
    public void init() {
        if (resList == null) {
            resList = new ArrayList<>();
        }
        // Each call reloads from preferences and replaces any record already in memory. With a
        // null id the key becomes "badge_event_save_null".
        badgeEventSaveInfo = BadgeEventSaveInfo.load(id);
    }

    /**
     * The first access triggers init, so progress is read for whatever id is set then; a later
     * setId does not reload it.
     */
    public BadgeEventSaveInfo getBadgeEventSaveInfo() {
        if (badgeEventSaveInfo == null) {
            init();
        }
        return badgeEventSaveInfo;
    }

    public void recordShownGuideDialog() {
        BadgeEventSaveInfo info = getBadgeEventSaveInfo();
        info.shownGuideDialog = true;
        info.save();
    }

    /** The free first picture was used; later locked pictures need the unlock. */
    public void recordUnlockFirstPic() {
        BadgeEventSaveInfo info = getBadgeEventSaveInfo();
        info.unlockFirstPic = true;
        info.save();
    }

    /**
     * Saves only when the id was not yet in the set, so repeating the call writes nothing. A null
     * taskId is kept as an element.
     */
    public void recordTaskDone(String taskId) {
        BadgeEventSaveInfo info = getBadgeEventSaveInfo();
        if (info.finishedTaskIdSet.add(taskId)) {
            info.save();
        }
    }

    public void updateTaskIdList(List<String> taskIds) {
        BadgeEventSaveInfo info = getBadgeEventSaveInfo();
        // Copies the caller's list, so later changes to that list do not reach the saved record.
        info.taskIdList = new ArrayList<>(taskIds);
        info.save();
    }

    /** Every picture of the event is done (an event without pictures is not). */
    public boolean isFinishedAllTasks() {
        if (resList == null || resList.isEmpty()) {
            return false;
        }
        // Example: ids a and b with a saved set {a} return false when b is checked. A brief with a
        // null id fails unless null was recorded.
        Set<String> done = getBadgeEventSaveInfo().finishedTaskIdSet;
        for (PaintingTaskBrief brief : resList) {
            if (!done.contains(brief.getId())) {
                return false;
            }
        }
        return true;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public List<PaintingTaskBrief> getResList() { return resList; }
    public void setResList(List<PaintingTaskBrief> resList) { this.resList = resList; }
    public String getBadgeBg() { return badgeBg; }
    public String getBadgeTopBg() { return badgeTopBg; }
    public String getBadgeBgArea() { return badgeBgArea; }
    public String getBadgeStartButton() { return badgeStartButton; }
    public String getBadgeStartButtonUnable() { return badgeStartButtonUnable; }
    public String getBadgeDownloadButton() { return badgeDownloadButton; }
    public String getBadgeDownloadButtonUnable() { return badgeDownloadButtonUnable; }
    public String getBadgeTopImgBright() { return badgeTopImgBright; }
    public String getBadgeTopImgGray() { return badgeTopImgGray; }
    public String getBadgeBgPopups() { return badgeBgPopups; }
    public String getBadgeBgRewardPopups() { return badgeBgRewardPopups; }
    public String getBadgeClosePopups() { return badgeClosePopups; }
    public String getBadgePopupsBtn() { return badgePopupsBtn; }
    public String getBadgeRewardPopupsBtn() { return badgeRewardPopupsBtn; }
    public boolean getIsHistoryEvent() { return isHistoryEvent; }
    public boolean isDebugging() { return isDebugging; }
    public void setDebugging(boolean debugging) { this.isDebugging = debugging; }
    public void setIsHistoryEvent(boolean historyEvent) { this.isHistoryEvent = historyEvent; }

    public static final class Companion {
        /** Ended events whose reward is still to be claimed, by id. */
        private final Map<String, BadgeEventInfo> historyBadgeEventMap = new HashMap<>();

        private Companion() {
        }

        public Map<String, BadgeEventInfo> getHistoryBadgeEventMap() {
            return historyBadgeEventMap;
        }

        /** The fetched event with the id, else the history event, else null. */
        public BadgeEventInfo getEvent(String id) {
            // Returns null for a null id before either map is consulted.
            if (id == null) {
                return null;
            }
            BadgeEventInfo info = badgeInfoMap.get(id);
            // When both maps hold the same id, the fetched event wins over the history one.
            return info != null ? info : historyBadgeEventMap.get(id);
        }

        /** Logs an analytics event of a badge event. */
        public void trace(String eventName, String eventKey) {
            // The bundle carries only eventKey; eventName is the name the event is reported under.
            Bundle bundle = new Bundle();
            bundle.putString("eventKey", eventKey);
            EventTrackerHolder.Reporter.reportEvent(bundle, eventName);
        }
    }

    /** The user's progress in one badge event, stored as JSON under "badge_event_save_<id>". */
    public static final class BadgeEventSaveInfo {
        /**
         * One shared Gson instance serves both load and save.
         */
        private static final Gson GSON = new Gson();
        /**
         * Transient, so it is left out of the JSON. load sets it after parsing, and save needs it
         * to build the key; a record built any other way keeps it null.
         */
        transient String eventId;
        boolean shownGuideDialog;
        boolean shownRewardDialog;
        boolean unlockFirstPic;
        Set<String> finishedTaskIdSet = new HashSet<>();
        List<String> taskIdList = new ArrayList<>();

        /**
         * Returns a non-null record in every case: a fresh one when nothing is stored or the JSON
         * fails to parse, and otherwise the parsed record with its collections filled in.
         */
        static BadgeEventSaveInfo load(String eventId) {
            BadgeEventSaveInfo info = null;
            String json = SetPrefsKt.getString("badge_event_save_" + eventId, null);
            if (json != null) {
                try {
                    info = GSON.fromJson(json, BadgeEventSaveInfo.class);
                } catch (RuntimeException e) {
                    // A record that fails to parse is dropped silently, so any progress it held
                    // starts over from empty.
                    info = null;
                }
            }
            if (info == null) {
                info = new BadgeEventSaveInfo();
            }
            // Stored JSON can carry null for these collections, and the record methods use them
            // without null checks.
            if (info.finishedTaskIdSet == null) {
                info.finishedTaskIdSet = new HashSet<>();
            }
            if (info.taskIdList == null) {
                info.taskIdList = new ArrayList<>();
            }
            info.eventId = eventId;
            return info;
        }

        void save() {
            // Writes the whole record under the event's key, replacing earlier JSON for that
            // event.
            SetPrefsKt.putString("badge_event_save_" + eventId, GSON.toJson(this));
        }

        public boolean getShownGuideDialog() { return shownGuideDialog; }
        public boolean getShownRewardDialog() { return shownRewardDialog; }
        public boolean getUnlockFirstPic() { return unlockFirstPic; }
        public Set<String> getFinishedTaskIdSet() { return finishedTaskIdSet; }
        public List<String> getTaskIdList() { return taskIdList; }

        public void recordShownRewardDialog() {
            // The flag is saved at once, so the reward dialog stays marked as shown after a
            // restart.
            shownRewardDialog = true;
            save();
        }
    }
}
