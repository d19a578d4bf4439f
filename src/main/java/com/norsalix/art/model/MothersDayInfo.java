/*
 * Tracks a limited-time heart-collecting event: a heart count, an event window in epoch seconds,
 * whether the guide dialog was shown, and the day the entrance was last shown. One shared instance
 * comes from the lazily loaded mothersDayInfo. The window, heart, entrance and guide methods save
 * the whole object as Gson JSON under "prefMothersDayInfo"; the plain setters do not save.
 * Collecting is enabled while the current time lies inside the window and fewer than 15 hearts are
 * held. Whether the entrance shows also depends on the dk.l flag, a once-per-day date check, and a
 * process-wide cached answer in showEntrance.
 */
package com.norsalix.art.model;

import com.google.gson.Gson;
import com.ixvonix.lib.Lazy;
import com.ixvonix.lib.bp2;
import com.ixvonix.lib.dk;
import com.ixvonix.lib.LazyKt;
import com.ixvonix.lib.SetPrefsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.ixvonix.lib.Intrinsics;

import java.util.Calendar;

public final class MothersDayInfo {

    public static final MothersDayInfo.Companion Companion_2 = new MothersDayInfo.Companion((DefaultConstructorMarker) null);
    public static final int TOTAL_HEART_COUNT = 15;
    private static final Lazy<MothersDayInfo> mothersDayInfo = LazyKt.lazy(MothersDayInfoLoader.INSTANCE);
    /**
     * Static, so Gson does not serialize it and every instance shares it. While it holds a value,
     * isNeedToShowEntrance returns that value instead of doing the date check.
     */
    private static Boolean showEntrance;
    @bp2("heartCount")
    private int heartCount;
    @bp2("shownGuideDialog")
    private boolean shownGuideDialog;
    @bp2("startAt")
    private Long startAt;
    @bp2("endAt")
    private Long endAt;
    @bp2("lastShowEntranceDate")
    private String lastShowEntranceDate;

    public MothersDayInfo(int heartCount, boolean shownGuideDialog, Long startAt, Long endAt, String lastShowEntranceDate) {
        this.heartCount = heartCount;
        this.shownGuideDialog = shownGuideDialog;
        this.startAt = startAt;
        this.endAt = endAt;
        this.lastShowEntranceDate = lastShowEntranceDate;
    }

    public final int getHeartCount() {
        return this.heartCount;
    }

    public final void setHeartCount(int heartCount) {
        this.heartCount = heartCount;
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

    public final String getLastShowEntranceDate() {
        return this.lastShowEntranceDate;
    }

    public final void setLastShowEntranceDate(String lastShowEntranceDate) {
        this.lastShowEntranceDate = lastShowEntranceDate;
    }

    public final boolean getShownGuideDialog() {
        return this.shownGuideDialog;
    }

    public final void setShownGuideDialog(boolean shownGuideDialog) {
        this.shownGuideDialog = shownGuideDialog;
    }

    public final boolean isEnableCollecting() {
        return this.isInInterval() && !this.isHeartFinished();
    }

    public final boolean isHeartFinished() {
        // The literal 15 equals TOTAL_HEART_COUNT. A count of 15 or more counts as finished, so 14
        // hearts still allow collecting.
        return this.heartCount >= 15;
    }

    public final boolean isInInterval() {
        // Divides milliseconds by 1000 to get epoch seconds, the unit startAt and endAt are
        // compared in.
        long now = Calendar.getInstance().getTimeInMillis() / 1000;
        // Built-in start and end (epoch seconds) apply when no dates were set.
        Long start = this.startAt;
        long startSeconds;
        if (start != null) {
            startSeconds = start;
        } else {
            startSeconds = 1683216000L;
        }

        Long end = this.endAt;
        long endSeconds;
        if (end != null) {
            endSeconds = end;
        } else {
            endSeconds = 1683993600L;
        }

        // Both bounds are inclusive, so a time equal to either bound counts as inside the window.
        return startSeconds <= now && now <= endSeconds;
    }

    /**
     * Either argument may be null, which makes isInInterval fall back to the built-in bound on
     * that side.
     */
    public final void updateDate(Long startAt, Long endAt) {
        this.startAt = startAt;
        this.endAt = endAt;
        this.save();
    }

    public final void addHeart() {
        // Nothing here stops at 15; only isEnableCollecting and isHeartFinished report when the
        // count gets there.
        ++this.heartCount;
        this.save();
    }

    /**
     * Checks run in a fixed order: the dk.l flag, then the window and heart cap, then the cached
     * answer, then the daily date comparison.
     */
    public final boolean isNeedToShowEntrance() {
        if (!dk.l) {
            return false;
        } else if (!this.isEnableCollecting()) {
            return false;
        } else {
            Boolean cachedShowEntrance = showEntrance;
            if (cachedShowEntrance != null) {
                return cachedShowEntrance;
            } else {
                Calendar calendar = Calendar.getInstance();
                // Builds month_day with months counted from 1, no padding and no year, so the same
                // day in any year matches a stored date.
                String today = new StringBuilder().append(calendar.get(Calendar.MONTH) + 1).append("_")
                        .append(calendar.get(Calendar.DAY_OF_MONTH)).toString();
                if (Intrinsics.areEqual(this.lastShowEntranceDate, today)) {
                    return false;
                } else {
                    // The true answer is cached in showEntrance, and later calls return it before
                    // reaching the date comparison.
                    showEntrance = true;
                    return true;
                }
            }
        }
    }

    public final void shownEntrance() {
        Calendar calendar = Calendar.getInstance();
        // Uses the same month_day format as isNeedToShowEntrance, so the two strings can be
        // compared directly.
        this.lastShowEntranceDate = new StringBuilder().append(calendar.get(Calendar.MONTH) + 1).append("_")
                .append(calendar.get(Calendar.DAY_OF_MONTH)).toString();
        this.save();
    }

    public final void recordShownGuideDialog() {
        this.shownGuideDialog = true;
        this.save();
    }

    private final void save() {
        String string = new Gson().toJson(this);
        SetPrefsKt.putString("prefMothersDayInfo", string);
    }

    public MothersDayInfo(int heartCount, boolean shownGuideDialog, Long startAt, Long endAt, String lastShowEntranceDate,
            int defaultMask, DefaultConstructorMarker marker) {
        // The mask bits choose defaults: 1 sets heartCount to 0, 2 sets shownGuideDialog to false,
        // 4 sets startAt to null, 8 sets endAt to null, and 16 sets lastShowEntranceDate to null.
        this((defaultMask & 1) != 0 ? 0 : heartCount, (defaultMask & 2) != 0 ? false : shownGuideDialog,
                (defaultMask & 4) != 0 ? null : startAt, (defaultMask & 8) != 0 ? null : endAt,
                (defaultMask & 16) != 0 ? null : lastShowEntranceDate);
    }

    public MothersDayInfo() {
        // Mask 31 sets all five bits, giving no hearts, no dialog shown, the built-in window and
        // no entrance date.
        this(0, false, null, null, null, 31, null);
    }

    public static final class Companion {

        public final MothersDayInfo getMothersDayInfo() {
            return MothersDayInfo.mothersDayInfo.getValue();
        }

        public final Boolean getShowEntrance() {
            return MothersDayInfo.showEntrance;
        }

        public final void setShowEntrance(Boolean showEntrance) {
            MothersDayInfo.showEntrance = showEntrance;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
