/*
 * Holds one achievement tier of the daily calendar. Title, texts, icon resources and total are
 * fixed at construction, and only progress and finished have setters. A second constructor fills
 * defaults for omitted arguments according to a bit mask.
 */
package com.norsalix.art.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One achievement tier of the daily calendar: reached at total collected stamps; finished once its
 * badge was claimed. Icons: the plain one, the one shown once reached, and the badge given.
 */
public final class ItemDailyAchieveInfo {
    private final String title;
    private final String desc;
    private final int defaultIconResId;
    private final int finishedResId;
    private final int badgeResId;
    /**
     * Mutable so the stamp count can change without rebuilding the tier; no bound against total is
     * enforced here.
     */
    private int progress;
    private final int total;
    /**
     * Mutable so the tier can be marked claimed after construction; nothing here ties it to
     * progress reaching total.
     */
    private boolean finished;

    public ItemDailyAchieveInfo(String title, String desc, int defaultIconResId, int finishedResId, int badgeResId,
                                int progress, int total, boolean finished) {
        this.title = title;
        this.desc = desc;
        this.defaultIconResId = defaultIconResId;
        this.finishedResId = finishedResId;
        this.badgeResId = badgeResId;
        this.progress = progress;
        this.total = total;
        this.finished = finished;
    }

    /** Defaults form: bit 32 defaults progress to 0, bit 128 finished to false. */
    public ItemDailyAchieveInfo(String title, String desc, int defaultIconResId, int finishedResId, int badgeResId,
                                int progress, int total, boolean finished, int mask, DefaultConstructorMarker marker) {
        // Bit 32 stands for the progress argument and bit 128 for finished. For example, mask 160
        // (32 + 128) gives progress 0 and finished false whatever was passed, while mask 32 gives
        // progress 0 and keeps the passed finished value.
        this(title, desc, defaultIconResId, finishedResId, badgeResId, (mask & 32) != 0 ? 0 : progress, total,
                (mask & 128) != 0 ? false : finished);
    }

    public String getTitle() { return title; }
    public String getDesc() { return desc; }
    public int getDefaultIconResId() { return defaultIconResId; }
    public int getFinishedResId() { return finishedResId; }
    public int getBadgeResId() { return badgeResId; }
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
    public int getTotal() { return total; }
    public boolean getFinished() { return finished; }
    public void setFinished(boolean finished) { this.finished = finished; }

    @Override
    public String toString() {
        // Leaves out progress, desc and the icon ids, so two tiers with the same title, total and
        // flag print alike.
        return "ItemDailyAchieveInfo(title=" + title + ", total=" + total + ", finished=" + finished + ")";
    }
}
