/*
 * Holds the recommended pictures together with an optional banner's link, image and position. The
 * fields are public and mirror the getters, but only the list has a setter.
 */
package com.norsalix.art.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended list, with the optional transfer banner (transferIndex is 1-based).
 */
public class RecTaskBriefList {
    public List<PaintingTaskBrief> fullList = new ArrayList<>();
    public String transferUrl;
    public String transferImg;
    public int transferIndex;

    public List<PaintingTaskBrief> getFullList() { return fullList; }
    public void setFullList(List<PaintingTaskBrief> fullList) { this.fullList = fullList; }
    public String getTransferUrl() { return transferUrl; }
    public String getTransferImg() { return transferImg; }
    public int getTransferIndex() { return transferIndex; }

    @Override
    public String toString() {
        // Counts a null list as size 0, because setFullList can replace the default empty list
        // with null.
        return "RecTaskBriefList(size=" + (fullList == null ? 0 : fullList.size()) + ")";
    }
}
