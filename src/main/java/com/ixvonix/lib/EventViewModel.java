package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.norsalix.art.model.BadgeEventInfo;
import com.norsalix.art.model.EventAllItemList;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.EventItemList;
import com.norsalix.art.model.EventType;
import com.norsalix.art.model.PuzzleEventInfo;
import com.norsalix.art.request.RequestManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The server's event list for the event screens: every event (history and future included), the
 * ones running today, and those split into card-type events (card, puzzle, badge) and theme
 * events. The last list loaded is kept in preferences and offered as cachedEventList.
 */
public class EventViewModel extends AndroidViewModel {
    public static final String CACHE_KEY = "prefEventAllItemListCache";
    private static final Gson GSON = new Gson();

    private final MutableLiveData<Resource<EventAllItemList>> all = new MutableLiveData<>();
    private final MediatorLiveData<Resource<EventAllItemList>> current = new MediatorLiveData<>();
    private final MediatorLiveData<Resource<EventItemList>> sections = new MediatorLiveData<>();
    private final MutableLiveData<Resource<EventAllItemList>> cached = new MutableLiveData<>();
    /** Gets a value each time a fresh list has arrived. */
    private final MutableLiveData<Boolean> updates = new MutableLiveData<>();

    public EventViewModel(@NonNull Application application) {
        super(application);
        String json = SetPrefsKt.getString(CACHE_KEY, null);
        if (json != null) {
            try {
                cached.setValue(new Resource<>(ResourceStatus2.SUCCESS, GSON.fromJson(json, EventAllItemList.class), null));
            } catch (RuntimeException e) {
                DebugLog.logError("EventViewModel", "bad cached event list", e);
            }
        }
        current.addSource(all, res -> current.setValue(res == null ? null
                : new Resource<>(res.status, res.data == null ? null : runningToday(res.data), res.message)));
        sections.addSource(current, res -> sections.setValue(res == null ? null
                : new Resource<>(res.status, res.data == null ? null : split(res.data), res.message)));
        refresh();
    }

    /** Loads the list again from the server. */
    public final void refresh() {
        final LiveData<Resource<EventAllItemList>> source = TaskRepository.load(() -> TaskRepository.body(
                RequestManager.getApi().getEventAllItemList(null, Locale.getDefault().getLanguage())));
        source.observeForever(new androidx.lifecycle.Observer<Resource<EventAllItemList>>() {
            @Override
            public void onChanged(Resource<EventAllItemList> res) {
                if (res == null) return;
                if (res.status != ResourceStatus2.LOADING) {
                    source.removeObserver(this);
                } else if (all.getValue() != null && all.getValue().data != null) {
                    // A reload keeps showing the list it has until the answer comes.
                    return;
                }
                all.setValue(res);
                if (res.status == ResourceStatus2.SUCCESS && res.data != null) {
                    SetPrefsKt.putString(CACHE_KEY, GSON.toJson(res.data));
                    cached.setValue(res);
                    updates.setValue(Boolean.TRUE);
                }
            }
        });
    }

    /** Every event the server lists, past and future ones included. */
    public final LiveData<Resource<EventAllItemList>> getEventItemWithAllHistoryAndFuture() {
        return all;
    }

    /** The events running today. */
    public final LiveData<Resource<EventAllItemList>> getCurrentEventItems() {
        return current;
    }

    /** The same as getCurrentEventItems. */
    public final LiveData<Resource<EventAllItemList>> eventList() {
        return current;
    }

    /** The list loaded last time (from preferences), before this session's answer. */
    public final LiveData<Resource<EventAllItemList>> getCachedEventList() {
        return cached;
    }

    /** Today's events split into card-type events (card, puzzle, badge) and theme events. */
    public final LiveData<Resource<EventItemList>> getEventSections() {
        return sections;
    }

    public final LiveData<Boolean> eventUpdates() {
        return updates;
    }

    /** An event of "yyyy-MM-dd" dates runs today when today is within start..end (either may be absent). */
    public static boolean isRunningToday(EventItem item) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        String start = item.getStartDate();
        String end = item.getEndDate();
        return (start == null || start.compareTo(today) <= 0) && (end == null || end.compareTo(today) >= 0);
    }

    static EventAllItemList runningToday(EventAllItemList list) {
        EventAllItemList result = new EventAllItemList();
        for (EventItem item : list.getEventItemList()) {
            if (isRunningToday(item)) {
                result.eventItemList.add(item);
            }
        }
        return result;
    }

    static EventItemList split(EventAllItemList list) {
        EventItemList result = new EventItemList();
        for (EventItem item : list.getEventItemList()) {
            int type = item.getType();
            if (type == EventType.CARD.getType() || type == EventType.PUZZLE.getType() || type == EventType.BADGE.getType()) {
                result.cardEventItemList.add(item);
            } else {
                result.themeEventItemList.add(item);
            }
        }
        return result;
    }

    /** Whether the user has finished every picture of the puzzle or badge event of this key. */
    public static boolean isEventCompleted(String key) {
        PuzzleEventInfo puzzle = PuzzleEventInfo.Companion.getEvent(key);
        if (puzzle != null && puzzle.isFinishedAllTasks()) {
            return true;
        }
        BadgeEventInfo badge = BadgeEventInfo.Companion.getEvent(key);
        return badge != null && badge.isFinishedAllTasks();
    }
}
