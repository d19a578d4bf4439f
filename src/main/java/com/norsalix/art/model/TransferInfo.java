package com.norsalix.art.model;

/** The transfer (cross-promotion) card a task list page may carry; transferIndex is a list position. */
public final class TransferInfo {
    public String transferUrl;
    public String transferImg;
    public int transferIndex;

    public String getTransferUrl() { return transferUrl; }
    public void setTransferUrl(String transferUrl) { this.transferUrl = transferUrl; }
    public String getTransferImg() { return transferImg; }
    public void setTransferImg(String transferImg) { this.transferImg = transferImg; }
    public int getTransferIndex() { return transferIndex; }
    public void setTransferIndex(int transferIndex) { this.transferIndex = transferIndex; }

    /** Shown only with both a link and an image at a valid position. */
    public boolean isEnable() {
        return transferUrl != null && !transferUrl.isEmpty() && transferImg != null && !transferImg.isEmpty() && transferIndex >= 0;
    }
}
