package com.ixvonix.lib;

import java.util.Calendar;

/** Dates of the daily calendar as int arrays: {year, month (from 1), day}. */
public final class DateUtils2 {
    private DateUtils2() {}

    /** Today as {year, month, day}. */
    public static int[] currentDate() {
        Calendar now = Calendar.getInstance();
        return new int[]{now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * Reads a dotted date without zero padding, "2024.5" or "2024.5.17", into {2024, 5} or
     * {2024, 5, 17}.
     */
    public static int[] parseDate(String date) {
        String[] parts = date.trim().split("\\.");
        int[] result = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            result[i] = Integer.parseInt(parts[i].trim());
        }
        return result;
    }
}
