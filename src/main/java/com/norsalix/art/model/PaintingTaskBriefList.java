package com.norsalix.art.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A page or a whole list of briefs as the server sends it, with the optional transfer banner
 * (transferIndex is 1-based) and the list's task type.
 */
public class PaintingTaskBriefList {
    public ArrayList<PaintingTaskBrief> fullList = new ArrayList<>();
    public int taskType;
    public String transferUrl;
    public String transferImg;
    public int transferIndex;
    public int total;

    public ArrayList<PaintingTaskBrief> getFullList() { return fullList; }
    public void setFullList(ArrayList<PaintingTaskBrief> fullList) { this.fullList = fullList; }
    public int getTaskType() { return taskType; }
    public String getTransferUrl() { return transferUrl; }
    public String getTransferImg() { return transferImg; }
    public int getTransferIndex() { return transferIndex; }
    public int getTotal() { return total; }

    /** The briefs a list shows: ad slots (type 3) are left out. */
    public List<PaintingTaskBrief> getDisplayList() {
        List<PaintingTaskBrief> out = new ArrayList<>();
        if (fullList != null) {
            for (PaintingTaskBrief brief : fullList) {
                if (brief.getTaskType() != 3) out.add(brief);
            }
        }
        return out;
    }

    @Override
    public String toString() {
        return "PaintingTaskBriefList(size=" + (fullList == null ? 0 : fullList.size()) + ", taskType=" + taskType + ")";
    }
}
