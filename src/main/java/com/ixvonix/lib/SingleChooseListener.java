package com.ixvonix.lib;

/** Told of taps on the days of the daily calendar. */
public interface SingleChooseListener {
    /** A day that cannot be chosen (outside the calendar's range) was tapped. */
    void onGuideClick();

    /** A day was chosen. */
    void onSingleChoose(CalendarDate date);
}
