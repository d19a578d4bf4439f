/*
 * Counts how long the library page is open: each one-second tick adds one to the owning fragment's
 * duration, and when the countdown finishes, the total and the fragment's card tag are reported as
 * "library_page_duration" before the count is reset to zero.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;

import com.ixvonix.lib.EventTrackerHolder;

public final class LibraryPageDurationTimer extends CountDownTimer {

    public final PaintingTaskListContainerFragment owner;

    public LibraryPageDurationTimer(PaintingTaskListContainerFragment year) {
        super(Long.MAX_VALUE, 1000L);
        owner = year;
    }

    @Override public final void onTick(long millisUntilFinished) {
        owner.duration++;
    }

    @Override public final void onFinish() {
        Bundle bundle = new Bundle();
        bundle.putString("total", String.valueOf(owner.duration));
        bundle.putString("cardName", owner.libraryCardTag);
        EventTrackerHolder.Reporter.reportEvent(bundle, "library_page_duration");
        owner.duration = 0;
    }
}
