package com.norsalix.art.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One group of a module event: a named run of pictures to colour in order. */
public class Group {
    @SerializedName("name")
    public String name;

    @SerializedName("coloringList")
    public List<PaintingTaskBrief> coloringList;

    public String getName() {
        return name;
    }

    public List<PaintingTaskBrief> getColoringList() {
        return coloringList;
    }

    /** True when the group has pictures and every one is finished. */
    public boolean isFinished() {
        if (coloringList == null || coloringList.isEmpty()) {
            return false;
        }
        for (PaintingTaskBrief brief : coloringList) {
            if (brief.getExecuteStatus() != ExecuteStatus.Done) {
                return false;
            }
        }
        return true;
    }

    /** The first unfinished picture after taskId in the group, or null. */
    public PaintingTaskBrief getNextTask(String taskId) {
        if (coloringList == null) {
            return null;
        }
        int index = -1;
        for (int i = 0; i < coloringList.size(); i++) {
            if (coloringList.get(i).getId().equals(taskId)) {
                index = i;
                break;
            }
        }
        for (int i = index + 1; i < coloringList.size(); i++) {
            if (coloringList.get(i).getExecuteStatus() != ExecuteStatus.Done) {
                return coloringList.get(i);
            }
        }
        return null;
    }
}
