package com.ixvonix.lib;

/** One reason of the feedback checklist: its text, and whether choosing it asks for a mail. */
public final class FeedbackItem {
    public final int titleRes;
    public final boolean needsMail;

    public FeedbackItem(int titleRes, boolean needsMail) {
        this.titleRes = titleRes;
        this.needsMail = needsMail;
    }
}
