package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.ConstellationsFragment;
import com.norsalix.art.model.ConstellationInfo;
import com.norsalix.art.model.EventItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;

/** Takes the event's dates ("yyyy/M/d") as the constellation interval and refreshes the hint. */
public final class EventStatusCallback implements kotlin.jvm.functions.Function1<EventItem, Unit> {
    public final ConstellationsFragment fragment;

    public EventStatusCallback(ConstellationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(EventItem item) {
        if (item == null) return Unit.INSTANCE;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy/M/d", Locale.US);
            Date start = format.parse(item.startDate);
            Date end = format.parse(item.endDate);
            if (start != null && end != null) {
                // The end date counts as a whole day.
                ConstellationInfo.Companion.getConstellationInfo().setInterval(start.getTime(), end.getTime() + 24L * 3600_000L);
            }
        } catch (Exception ignored) {
            // Dates the server gave in another form leave the interval as it was.
        }
        if (fragment.getView() != null) fragment.updateGetMoreStarsHint();
        return Unit.INSTANCE;
    }
}
