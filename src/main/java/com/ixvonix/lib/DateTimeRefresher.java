/*
 * On each clock tick, builds the current local date as "year_month_day" and a date-time string
 * with the 24-hour time appended. Each goes into its shared DateTimeLiveData holder only when the
 * text differs, so observers hear only of changes.
 */
package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;

import java.util.Calendar;

public final class DateTimeRefresher implements DateTimeLiveData.Clock.OnTickListener {

    @Override
    public final void onTick() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so the first month of the year appears as 0 in both
        // strings.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        String date = year + "_" + month + "_" + day;
        MutableLiveData<String> mutableLiveData = DateTimeLiveData.date;
        // Reading first and writing only on a difference keeps observers from being notified on
        // ticks that leave the date unchanged.
        if (!Intrinsics.areEqual(date, mutableLiveData.getValue())) {
            // MutableLiveData.setValue must run on the main thread, so onTick has to be called
            // there.
            mutableLiveData.setValue(date);
        }
        // Calendar.HOUR_OF_DAY is the 24-hour field, so 1 PM gives 13 and 1 AM gives 1.
        String dateTime = year + "_" + month + "_" + day + " " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(
                Calendar.MINUTE) + ":" + calendar.get(Calendar.SECOND);
        // Time fields are not zero-padded, so 9:05:07 is stored as "9:5:7" and one-digit and
        // two-digit fields give strings of different lengths.
        MutableLiveData<String> mutableLiveData2 = DateTimeLiveData.dateTime;
        if (!Intrinsics.areEqual(dateTime, mutableLiveData2.e())) {
            mutableLiveData2.j(dateTime);
        }
    }
}
