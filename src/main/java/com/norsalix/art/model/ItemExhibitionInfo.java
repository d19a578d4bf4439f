package com.norsalix.art.model;

/**
 * One card of the discover exhibition: the task it shows, its view type and span, and the
 * background the gallery gives it by position (left, middle or right).
 */
public class ItemExhibitionInfo {
    private final int type;
    private final PaintingTaskBrief taskInfo;
    private final int span;
    private int foregroundResId;

    public ItemExhibitionInfo(int type, PaintingTaskBrief taskInfo, int span, Object extra) {
        this.type = type;
        this.taskInfo = taskInfo;
        this.span = span;
    }

    public int getType() {
        return type;
    }

    public PaintingTaskBrief getTaskInfo() {
        return taskInfo;
    }

    public int getSpan() {
        return span;
    }

    public int getForegroundResId() {
        return foregroundResId;
    }

    public void setForegroundResId(int foregroundResId) {
        this.foregroundResId = foregroundResId;
    }
}
