package com.ixvonix.lib;

import java.util.function.Predicate;

/** Matches the calendar day whose "yyyy-MM-dd" key equals the given one. */
public final class DateItemPredicate implements Predicate<CalendarDate> {
    public final String date;

    public DateItemPredicate(String date) {
        this.date = date;
    }

    @Override
    public boolean test(CalendarDate item) {
        return item != null && Intrinsics.areEqual(item.getDate(), date);
    }
}
