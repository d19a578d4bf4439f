package com.norsalix.art.model;

/** The transfer (cross-promotion) card a task list page may carry; transferIndex is a list position. */
public final class TransferInfo {
    public String transferUrl;
    public String transferImg;
    public int transferIndex;

    /** Shown only with both a link and an image at a valid position. */
    public boolean isEnable() {
        return transferUrl != null && !transferUrl.isEmpty() && transferImg != null && !transferImg.isEmpty() && transferIndex >= 0;
    }
}
