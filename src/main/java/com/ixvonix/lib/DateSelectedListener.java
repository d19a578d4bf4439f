package com.ixvonix.lib;

/** Told which day was picked on the daily calendar. */
public interface DateSelectedListener {
    void onDateSelected(CalendarDate date);
}
