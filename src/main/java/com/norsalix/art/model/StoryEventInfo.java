/*
 * Keeps the progress of each story event, one record per event id: a current step, an interact
 * step within it, and an optional start and end time. The companion's getEvent caches records in a
 * static map keyed by id. The first time an id is asked for, it loads the record from the
 * preference key "prefStoryEventInfo" followed by that id; later calls return the same object. The
 * date and progress methods change state and save straight away as Gson JSON under that key. The
 * companion also maps the car and Chucky story event keys to their raw audio resources.
 */
package com.norsalix.art.model;

import com.google.gson.Gson;
import com.ixvonix.lib.bp2;
import com.ixvonix.lib.SetPrefsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.ixvonix.lib.Intrinsics;
import com.paint.by.numbers.coloring.pages.christmas.R;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StoryEventInfo {

    public static final StoryEventInfo.Companion Companion_2 = new StoryEventInfo.Companion((DefaultConstructorMarker) null);
    /**
     * Private, and only getEvent adds entries, so a loaded record stays cached for the life of the
     * process.
     */
    private static final Map<String, StoryEventInfo> storyEventInfoMap = new LinkedHashMap<>();
    @bp2("id")
    private String id;
    @bp2("startAt")
    private Long startAt;
    @bp2("endAt")
    private Long endAt;
    @bp2("currentStep")
    private int currentStep;
    @bp2("interactStep")
    private int interactStep;

    public StoryEventInfo(String id, Long startAt, Long endAt, int currentStep, int interactStep) {
        this.id = id;
        this.startAt = startAt;
        this.endAt = endAt;
        this.currentStep = currentStep;
        this.interactStep = interactStep;
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final Long getStartAt() {
        return this.startAt;
    }

    public final void setStartAt(Long startAt) {
        this.startAt = startAt;
    }

    public final Long getEndAt() {
        return this.endAt;
    }

    public final void setEndAt(Long endAt) {
        this.endAt = endAt;
    }

    public final int getCurrentStep() {
        return this.currentStep;
    }

    public final void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    public final int getInteractStep() {
        return this.interactStep;
    }

    public final void setInteractStep(int interactStep) {
        this.interactStep = interactStep;
    }

    public final boolean isInInterval() {
        // Divides milliseconds by 1000 to get epoch seconds.
        long now = Calendar.getInstance().getTimeInMillis() / 1000;
        Long start = this.startAt;
        long startSeconds;
        if (start != null) {
            startSeconds = start;
        } else {
            startSeconds = 0L;
        }

        // Only the start bound is compared, and endAt plays no part. A missing start counts as 0,
        // which any current time satisfies.
        return now >= startSeconds;
    }

    public final void updateDate(Long startAt, Long endAt) {
        this.startAt = startAt;
        this.endAt = endAt;
        this.save();
    }

    /**
     * Moving to the next step resets the interact step. For example, step 2 with interact step 3
     * becomes step 3 with interact step 0, and the record is saved.
     */
    public final void nextStep() {
        this.interactStep = 0;
        this.currentStep = this.currentStep + 1;
        this.save();
    }

    public final void nextInteractStep() {
        this.interactStep = this.interactStep + 1;
        this.save();
    }

    public final void reset() {
        // Both counters go back to 0 and are saved; startAt, endAt and id are kept.
        this.currentStep = 0;
        this.interactStep = 0;
        this.save();
    }

    public final void save() {
        String string = new Gson().toJson(this);
        // The key is built from the current id, so records with different ids never overwrite each
        // other.
        String savedKey = Companion_2.getSavedKey(this.id);
        SetPrefsKt.putString(savedKey, string);
    }

    public StoryEventInfo(String id, Long startAt, Long endAt, int currentStep, int interactStep, int defaultMask,
            DefaultConstructorMarker marker) {
        // The mask bits choose defaults: 1 sets id to null, 2 sets startAt to null, 4 sets endAt
        // to null, 8 sets currentStep to 0, and 16 sets interactStep to 0.
        this((defaultMask & 1) != 0 ? null : id, (defaultMask & 2) != 0 ? null : startAt,
                (defaultMask & 4) != 0 ? null : endAt, (defaultMask & 8) != 0 ? 0 : currentStep,
                (defaultMask & 16) != 0 ? 0 : interactStep);
    }

    public StoryEventInfo() {
        this((String)null, (Long)null, (Long)null, 0, 0, 31, (DefaultConstructorMarker)null);
    }

    public static final class Companion {

        public final Integer getBgmMp3(String eventId) {
            Integer resId;
            // Only the Chucky and car story event keys map to a track; any other id, including
            // null, gives null.
            if (Intrinsics.areEqual(eventId, Event.Companion.getCHUCKY_STORY_EVENT().getKey())) {
                resId = R.raw.story_event_bgm_chucky;
            } else if (Intrinsics.areEqual(eventId, Event.Companion.getCAR_STORY_EVENT().getKey())) {
                resId = R.raw.story_event_bgm;
            } else {
                resId = null;
            }

            return resId;
        }

        public final Integer getButtonClickMp3(String eventId) {
            Integer resId;
            if (Intrinsics.areEqual(eventId, Event.Companion.getCHUCKY_STORY_EVENT().getKey())) {
                resId = R.raw.story_event_button_click_chucky;
            } else if (Intrinsics.areEqual(eventId, Event.Companion.getCAR_STORY_EVENT().getKey())) {
                resId = R.raw.story_event_button_click;
            } else {
                resId = null;
            }

            return resId;
        }

        public final Integer getButtonShowMp3(String eventId) {
            Integer resId;
            if (Intrinsics.areEqual(eventId, Event.Companion.getCHUCKY_STORY_EVENT().getKey())) {
                // Only the Chucky event has a show sound, and it reuses that event's click
                // resource; every other id gets null.
                resId = R.raw.story_event_button_click_chucky;
            } else {
                resId = null;
            }

            return resId;
        }

        /**
         * A null id gives the bare prefix, the same key CommonStoryEventInfo.migrate reads as
         * legacy data.
         */
        private final String getSavedKey(String id) {
            String suffix;
            if (id != null) {
                suffix = id;
            } else {
                suffix = "";
            }

            return new StringBuilder().append("prefStoryEventInfo").append(suffix).toString();
        }

        public final StoryEventInfo getEvent(String id) {
            if (id == null) {
                return null;
            } else {
                // On a cache miss the record is read from storage. A missing key reads as "{}", so
                // Gson yields a record with default fields.
                if (StoryEventInfo.storyEventInfoMap.get(id) == null) {
                    StoryEventInfo info;
                    try {
                        info = new Gson().fromJson((SetPrefsKt.getString(this.getSavedKey(id), "{}")), StoryEventInfo.class);
                    } catch (Exception e) {
                        // If parsing throws, a record built with all five mask bits set takes its
                        // place.
                        info = new StoryEventInfo((String)null, (Long)null, (Long)null, 0, 0, 31, (DefaultConstructorMarker)null);
                    }

                    // The id is forced to the requested one, so a stored record with a missing or
                    // different id is saved back under this id's key.
                    info.setId(id);
                    StoryEventInfo.storyEventInfoMap.put(id, info);
                }

                // Reads the map again instead of returning info, so hits and freshly loaded misses
                // both return the cached object.
                return StoryEventInfo.storyEventInfoMap.get(id);
            }
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
