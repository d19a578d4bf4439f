/*
 * Holds a year, 1-based month and day as a value: two instances are equal when all three fields
 * match, and the text form is the zero-padded date key.
 */
package com.ixvonix.lib;

import java.util.Locale;

/** A day picked on the daily calendar; getDate() is the "yyyy-MM-dd" key task briefs carry. */
public final class CalendarDate {
    public final int year;
    /** 1-based month. */
    public final int month;
    public final int day;

    public CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public String getDate() {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDate)) return false;
        CalendarDate other = (CalendarDate) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        // For months 1–12 and days 1–31 distinct dates give distinct hashes; e.g. 2024-03-05 gives
        // (26312+3)*32+5 = 842085.
        return (year * 13 + month) * 32 + day;
    }

    @Override
    public String toString() {
        return getDate();
    }
}
