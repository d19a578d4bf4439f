/*
 * Receives an event list from an Rx single, registers recent card and theme events with
 * EventDataManager, and posts the outcome to the owner's result LiveData. Card events are tracked
 * as card events. Theme events are split by type into puzzle and badge tracking, and other types
 * are ignored. Errors post an ERROR resource carrying the throwable's message.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.EventItemList;
import com.norsalix.art.model.EventType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;

public final class EventFilterObserver implements RxObserver {
    public final EventRepository owner;

    public EventFilterObserver(EventRepository owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(@NotNull Throwable e2) {
        int i = EventRepository.stability;
        DebugLog.logWarningWithThrowable("ix0", "filterDEvent onError", e2);
        // The error resource carries no list, only the message.
        this.owner.result.postValue(new Resource<>(ResourceStatus2.ERROR, null, e2.getMessage()));
    }

    @Override
    public final void onSuccess(Object o) {
        EventItemList list = (EventItemList) o;
        Intrinsics.checkNotNullParameter(list, "list");
        long currentTimeMillis = System.currentTimeMillis() / 1000;
        // events that started within the last 30 days
        long threshold = currentTimeMillis - 2592000;
        Iterable cardEventItemList = list.getCardEventItemList();
        ArrayList temp1 = new ArrayList();
        for (Object t : cardEventItemList) {
            Long startAt = ((EventItem) t).getStartAt();
            // A missing start time counts as 0, which is not above the threshold for any current
            // clock, so such events are skipped.
            if ((startAt != null ? startAt.longValue() : 0L) > threshold) {
                temp1.add(t);
            }
        }
        Iterator it = ((ArrayList<EventItem>) temp1).iterator();
        while (it.hasNext()) {
            String eventId = ((EventItem) it.next()).getId();
            LinkedHashMap linkedHashMap = EventDataManager.eventCache;
            EventDataManager.Companion.trackCardEvent(eventId);
        }
        Iterable themeEventItemList = list.getThemeEventItemList();
        ArrayList temp2 = new ArrayList();
        for (Object t : themeEventItemList) {
            EventItem eventItem = (EventItem) t;
            Long startAt = eventItem.getStartAt();
            if ((startAt != null ? startAt.longValue() : 0L) > threshold) {
                temp2.add(t);
            }
        }
        Iterator it2 = ((ArrayList<EventItem>) temp2).iterator();
        while (it2.hasNext()) {
            EventItem item = (EventItem) it2.next();
            int type = item.getType();
            // Type is compared against the enum's numeric codes, and a theme event that matches
            // neither falls through both tests.
            if (type == EventType.PUZZLE.getType()) {
                String eventId = item.getId();
                LinkedHashMap linkedHashMap2 = EventDataManager.eventCache;
                EventDataManager.Companion.trackPuzzleEvent(eventId);
            } else {
                if (type == EventType.BADGE.getType()) {
                    String eventId = item.getId();
                    LinkedHashMap linkedHashMap3 = EventDataManager.eventCache;
                    EventDataManager.Companion.trackBadgeEvent(eventId);
                }
            }
        }
        // The posted list is the full input, not the filtered subsets, so filtering only decides
        // what gets tracked.
        this.owner.result.postValue(new Resource<>(ResourceStatus2.SUCCESS, list, null));
    }

    @Override
    public final void onSubscribe(@NotNull Disposable d) {
        // The disposable is checked but not stored, so this observer cannot cancel the
        // subscription.
        Intrinsics.checkNotNullParameter(d, "d");
    }
}
