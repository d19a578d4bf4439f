/*
 * Holds one puzzle event as parsed from the server, with its pictures, poster id and screen
 * artwork, plus the user's progress as a PuzzleEventSaveInfo that lives only in preferences. The
 * progress is read lazily by getPuzzleEventSaveInfo, or eagerly by init, and each record or update
 * method changes it and then writes the whole object back with save. Fetched events sit in the
 * static puzzleInfoMap, which the Companion reads. isFinishedAllTasks checks the finished set
 * against every picture in resList except the poster.
 */
package com.norsalix.art.model;

import com.google.gson.Gson;
import com.ixvonix.lib.SetPrefsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A puzzle event as the server sends it: its pictures (resList), the poster picture that the
 * others piece together, the artwork of its screen, and the user's progress
 * (PuzzleEventSaveInfo, kept in preferences by event id).
 */
public class PuzzleEventInfo {
    /** Events fetched this session, by id. */
    public static final Map<String, PuzzleEventInfo> puzzleInfoMap = new HashMap<>();
    public static final Companion Companion = new Companion();

    private String id;
    private List<PaintingTaskBrief> resList = new ArrayList<>();
    private String posterId;
    private String puzzleBgAreaSquare;
    private String puzzleBgAreaWallpaper;
    private String puzzleColorButton;
    private String puzzleColorButtonUnable;
    // The screen's artwork: background, top banner, title and description, the poster area and
    // its border, and per piece slot (left/right, rows 1-3) the mask and the unlocked picture.
    private String puzzleBg;
    private String puzzleTopBg;
    private String puzzleImgTitleDate;
    private String puzzleImgDesc;
    private String puzzleBgArea;
    private String puzzleImgBorderOverall;
    private String puzzleMaskLeft1;
    private String puzzleMaskRight1;
    private String puzzleMaskLeft2;
    private String puzzleMaskRight2;
    private String puzzleMaskLeft3;
    private String puzzleMaskRight3;
    private String puzzleUnlockLeft1;
    private String puzzleUnlockRight1;
    private String puzzleUnlockLeft2;
    private String puzzleUnlockRight2;
    private String puzzleUnlockLeft3;
    private String puzzleUnlockRight3;
    /**
     * Transient, so Gson skips it when parsing the server's event and never writes it; it is
     * filled only from the preferences copy.
     */
    private transient PuzzleEventSaveInfo puzzleEventSaveInfo;

    /** Loads the saved progress; called before the event is cached. */
    public void init() {
        // An explicit null in the JSON would overwrite the field's initial value; replacing it
        // here lets the loops below run without a null check.
        if (resList == null) {
            resList = new ArrayList<>();
        }
        // Always reloads from preferences, so any progress object loaded earlier is replaced by
        // the stored copy.
        puzzleEventSaveInfo = PuzzleEventSaveInfo.load(id);
    }

    /** Marks the tasks (found Done in the painting states) as finished in the saved progress. */
    public void recordTaskFinished(List<String> taskIds) {
        PuzzleEventSaveInfo info = getPuzzleEventSaveInfo();
        // Set.addAll returns true only when at least one id is new, so the write is skipped on
        // repeats; for example, recording ["a","b"] when both are already finished saves nothing.
        if (info.finishedTaskIdSet.addAll(taskIds)) {
            info.save();
        }
    }

    public PuzzleEventSaveInfo getPuzzleEventSaveInfo() {
        // Instances that never went through init, such as ones built straight from JSON, load
        // their progress on first use here.
        if (puzzleEventSaveInfo == null) {
            puzzleEventSaveInfo = PuzzleEventSaveInfo.load(id);
        }
        return puzzleEventSaveInfo;
    }

    public void recordShownGuideDialog() {
        PuzzleEventSaveInfo info = getPuzzleEventSaveInfo();
        // save stores the whole object, so any other unsaved change to this progress is written
        // along with the flag.
        info.shownGuideDialog = true;
        info.save();
    }

    /** The free first picture was used; later locked pictures need an ad. */
    public void recordUnlockFirstPic() {
        PuzzleEventSaveInfo info = getPuzzleEventSaveInfo();
        info.unlockFirstPic = true;
        info.save();
    }

    public void recordTaskDone(String taskId) {
        PuzzleEventSaveInfo info = getPuzzleEventSaveInfo();
        // A repeated id leaves the set unchanged, so nothing is written.
        if (info.finishedTaskIdSet.add(taskId)) {
            info.save();
        }
    }

    public void updateTaskIdList(List<String> taskIds) {
        PuzzleEventSaveInfo info = getPuzzleEventSaveInfo();
        // The list is copied, so later changes to the caller's list do not reach the stored
        // progress.
        info.taskIdList = new ArrayList<>(taskIds);
        info.save();
    }

    /** Every piece (every picture but the poster) is done; an event without pieces is not. */
    public boolean isFinishedAllTasks() {
        if (resList == null || resList.isEmpty()) {
            return false;
        }
        Set<String> done = getPuzzleEventSaveInfo().finishedTaskIdSet;
        boolean any = false;
        for (PaintingTaskBrief brief : resList) {
            // Entries without an id and the poster itself are skipped; for example, with resList
            // [P, a, b], poster P and finished {a}, a passes and b returns false.
            if (brief.getId() == null || brief.getId().equals(posterId)) continue;
            any = true;
            if (!done.contains(brief.getId())) {
                return false;
            }
        }
        // Stays false when resList holds only the poster or only entries without ids, so such an
        // event never counts as finished.
        return any;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public List<PaintingTaskBrief> getResList() {
        if (resList == null) resList = new ArrayList<>();
        return resList;
    }
    public void setResList(List<PaintingTaskBrief> resList) { this.resList = resList; }
    public String getPosterId() { return posterId; }
    public void setPosterId(String posterId) { this.posterId = posterId; }
    public String getPuzzleBgAreaSquare() { return puzzleBgAreaSquare; }
    public String getPuzzleBgAreaWallpaper() { return puzzleBgAreaWallpaper; }
    public String getPuzzleColorButton() { return puzzleColorButton; }
    public String getPuzzleColorButtonUnable() { return puzzleColorButtonUnable; }
    public String getPuzzleBg() { return puzzleBg; }
    public String getPuzzleTopBg() { return puzzleTopBg; }
    public String getPuzzleImgTitleDate() { return puzzleImgTitleDate; }
    public String getPuzzleImgDesc() { return puzzleImgDesc; }
    public String getPuzzleBgArea() { return puzzleBgArea; }
    public String getPuzzleImgBorderOverall() { return puzzleImgBorderOverall; }
    public String getPuzzleMaskLeft1() { return puzzleMaskLeft1; }
    public String getPuzzleMaskRight1() { return puzzleMaskRight1; }
    public String getPuzzleMaskLeft2() { return puzzleMaskLeft2; }
    public String getPuzzleMaskRight2() { return puzzleMaskRight2; }
    public String getPuzzleMaskLeft3() { return puzzleMaskLeft3; }
    public String getPuzzleMaskRight3() { return puzzleMaskRight3; }
    public String getPuzzleUnlockLeft1() { return puzzleUnlockLeft1; }
    public String getPuzzleUnlockRight1() { return puzzleUnlockRight1; }
    public String getPuzzleUnlockLeft2() { return puzzleUnlockLeft2; }
    public String getPuzzleUnlockRight2() { return puzzleUnlockRight2; }
    public String getPuzzleUnlockLeft3() { return puzzleUnlockLeft3; }
    public String getPuzzleUnlockRight3() { return puzzleUnlockRight3; }

    public static final class Companion {
        private Companion() {
        }

        public Map<String, PuzzleEventInfo> getPuzzleInfoMap() {
            return puzzleInfoMap;
        }

        /** The fetched event with the id, or null. */
        public PuzzleEventInfo getEvent(String id) {
            // A null id yields null without a map lookup.
            return id == null ? null : puzzleInfoMap.get(id);
        }
    }

    /** The user's progress in one puzzle event, stored as JSON under "puzzle_event_save_<id>". */
    public static final class PuzzleEventSaveInfo {
        /**
         * One Gson instance serves every load and save of progress.
         */
        private static final Gson GSON = new Gson();
        /**
         * Transient, so the id is not part of the stored JSON; load sets it after parsing because
         * it is already part of the key.
         */
        transient String eventId;
        boolean shownGuideDialog;
        boolean unlockFirstPic;
        Set<String> finishedTaskIdSet = new HashSet<>();
        List<String> taskIdList = new ArrayList<>();

        static PuzzleEventSaveInfo load(String eventId) {
            PuzzleEventSaveInfo info = null;
            String json = SetPrefsKt.getString("puzzle_event_save_" + eventId, null);
            if (json != null) {
                try {
                    info = GSON.fromJson(json, PuzzleEventSaveInfo.class);
                } catch (RuntimeException e) {
                    info = null;
                }
            }
            if (info == null) info = new PuzzleEventSaveInfo();
            // Stored JSON with null collections is repaired so the add calls in the record methods
            // can run.
            if (info.finishedTaskIdSet == null) info.finishedTaskIdSet = new HashSet<>();
            if (info.taskIdList == null) info.taskIdList = new ArrayList<>();
            // Must be set before any save, because save builds its preference key from this field.
            info.eventId = eventId;
            return info;
        }

        void save() {
            // Writes both flags, the finished set and the task list; eventId is transient and GSON
            // is static, so Gson leaves both out.
            SetPrefsKt.putString("puzzle_event_save_" + eventId, GSON.toJson(this));
        }

        public boolean getShownGuideDialog() { return shownGuideDialog; }
        public boolean getUnlockFirstPic() { return unlockFirstPic; }
        public Set<String> getFinishedTaskIdSet() { return finishedTaskIdSet; }
        public List<String> getTaskIdList() { return taskIdList; }
    }
}
