package com.norsalix.art.activity;

import androidx.annotation.Nullable;

/** The server's date, as the check-in screen last read it (the festival days follow the server, not the device). */
public final class FestivalDateHolder {
    private FestivalDateHolder() {}

    /** The server's date string, or null before it was read. */
    @Nullable
    public static String serverDate;

    /** The day of the month of serverDate (its last group of digits), or 0 when unknown. */
    public static int getServerDay() {
        String date = serverDate;
        if (date == null) return 0;
        int end = date.length();
        while (end > 0 && !Character.isDigit(date.charAt(end - 1))) end--;
        int start = end;
        // A compact "yyyyMMdd" date keeps only its last two digits.
        while (start > 0 && Character.isDigit(date.charAt(start - 1)) && end - start < 2) start--;
        if (start == end) return 0;
        return Integer.parseInt(date.substring(start, end));
    }
}
