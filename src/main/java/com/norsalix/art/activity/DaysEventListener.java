package com.norsalix.art.activity;

/** What the 25-days event screen tells when its day button is pressed. */
public final class DaysEventListener {
    private DaysEventListener() {
    }

    public interface Callback {
        /** Today's day of the event was claimed. */
        void onAction();
    }
}
