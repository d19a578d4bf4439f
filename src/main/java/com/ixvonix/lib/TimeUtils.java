/*
 * Splits an epoch-millisecond instant into GMT calendar fields and packs them, with the millis,
 * into a DateFields; a null argument keeps the Calendar's current time.
 */
package com.ixvonix.lib;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TimeUtils {

    public static final TimeZone gmtZone = TimeZone.getTimeZone("GMT");

    @NotNull
    public static final DateFields fromMillis(@Nullable Long l) {
        Calendar gmtCal = Calendar.getInstance(gmtZone, Locale.ROOT);
        Intrinsics.checkNotNull(gmtCal);
        if (l != null) {
            gmtCal.setTimeInMillis(l.longValue());
        }
        int sec = gmtCal.get(Calendar.SECOND);
        int min = gmtCal.get(Calendar.MINUTE);
        int hourOfDay = gmtCal.get(Calendar.HOUR_OF_DAY);
        // Calendar numbers Sunday 1 through Saturday 7, and this shift makes Monday 0 and Sunday
        // 6: Monday gives (2+7-2)%7 = 0, Sunday gives (1+7-2)%7 = 6.
        int dayOfWeek = (((gmtCal.get(Calendar.DAY_OF_WEEK) + 7) - 2) % 7);
        int dw;

        dw = ProductTypes.typeValues(7)[dayOfWeek];

        int day = gmtCal.get(Calendar.DAY_OF_MONTH);
        int dayOfYear = gmtCal.get(Calendar.DAY_OF_YEAR);
        int m;
        int month = gmtCal.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based (January is 0), so it indexes the month table directly.
        m = Month._values()[month];
        int year = gmtCal.get(Calendar.YEAR);
        return new DateFields(sec, min, hourOfDay, dw, day, dayOfYear, m, year, gmtCal.getTimeInMillis());
    }
}
