package com.ixvonix.lib;

import androidx.lifecycle.LiveData;

import com.norsalix.art.model.BadgeEventInfo;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.EventAllItemList;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PuzzleEventInfo;
import com.norsalix.art.request.RequestManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Loads the card, badge and puzzle events the event screens open. An event is the server's event
 * list entry with that id; its pictures are the task list it refers to (referenceKey). Each
 * loaded event is registered where its model looks events up (CardEventInfo, BadgeEventInfo,
 * PuzzleEventInfo) and kept per id until a screen invalidates it.
 */
public final class EventRepository {
    public static final EventRepository INSTANCE = new EventRepository();
    public static final Companion Companion = new Companion();
    /** Props one card unlock costs when the event does not say. */
    public static final int DEFAULT_LOTTERY_PROPS = 10;

    /** Badge events by id. */
    public static final Map<String, CacheEntry<BadgeEventInfo>> eventStates = new LinkedHashMap<>();
    /** Card events by id. */
    public static final Map<String, CacheEntry<CardEventInfo>> loaders = new LinkedHashMap<>();
    /** Puzzle events by id. */
    public static final LinkedHashMap<String, CacheEntry<PuzzleEventInfo>> puzzleEvents = new LinkedHashMap<>();

    private EventRepository() {
    }

    /** The server's entry of the event, with its pictures loaded from the list it refers to. */
    static EventItem findEvent(String id) throws IOException {
        EventAllItemList list = TaskRepository.body(
                RequestManager.getApi().getEventAllItemList(null, Locale.getDefault().getLanguage()));
        for (EventItem item : list.getEventItemList()) {
            if (id.equals(item.getId())) {
                return item;
            }
        }
        throw new IOException("no event " + id);
    }

    /**
     * The event's pictures, each with the painting progress the painting screen stored
     * (execute_state); a badge or puzzle event's pictures follow it while its screen is shown.
     */
    static List<PaintingTaskBrief> loadPictures(EventItem item) throws IOException {
        String key = item.getReferenceKey();
        List<PaintingTaskBrief> pictures = key == null || key.isEmpty() ? new ArrayList<>() : PaintingTaskStore.loadTaskList(key);
        ExecuteStateRepository.applyTo(pictures, ExecuteStateRepository.getExecuteStates());
        return pictures;
    }

    public synchronized LiveData<Resource<BadgeEventInfo>> getBadgeEventLiveData(final String id) {
        CacheEntry<BadgeEventInfo> entry = eventStates.get(id);
        if (entry == null) {
            entry = new CacheEntry<>(id, () -> {
                EventItem item = findEvent(id);
                BadgeEventInfo info = item.badgeEventInfo != null ? item.badgeEventInfo : new BadgeEventInfo();
                info.setId(id);
                info.setName(item.getName());
                info.setResList(loadPictures(item));
                info.init();
                synchronized (BadgeEventInfo.badgeInfoMap) {
                    BadgeEventInfo.badgeInfoMap.put(id, info);
                }
                return info;
            }).followPaintingState(BadgeEventInfo::getResList);
            eventStates.put(id, entry);
        }
        return entry.getLiveData();
    }

    public synchronized LiveData<Resource<PuzzleEventInfo>> getPuzzleEventLiveData(final String id) {
        CacheEntry<PuzzleEventInfo> entry = puzzleEvents.get(id);
        if (entry == null) {
            entry = new CacheEntry<>(id, () -> {
                EventItem item = findEvent(id);
                List<PaintingTaskBrief> pictures = loadPictures(item);
                PuzzleEventInfo info = new PuzzleEventInfo();
                info.setId(id);
                info.setResList(pictures);
                // The first picture is the poster the others piece together.
                info.setPosterId(pictures.isEmpty() ? null : pictures.get(0).getId());
                synchronized (PuzzleEventInfo.puzzleInfoMap) {
                    PuzzleEventInfo.puzzleInfoMap.put(id, info);
                }
                return info;
            }).followPaintingState(PuzzleEventInfo::getResList);
            puzzleEvents.put(id, entry);
        }
        return entry.getLiveData();
    }

    public static final class Companion {
        private Companion() {
        }

        public LiveData<Resource<CardEventInfo>> loadCardEvent(final String id) {
            synchronized (INSTANCE) {
                CacheEntry<CardEventInfo> entry = loaders.get(id);
                if (entry == null) {
                    entry = new CacheEntry<>(id, () -> {
                        EventItem item = findEvent(id);
                        List<PaintingTaskBrief> pictures = loadPictures(item);
                        CardEventInfo known = CardEventInfo.getEvent(id);
                        CardEventInfo info = known != null ? known : new CardEventInfo(id);
                        info.setResList(pictures);
                        // Six slots, or nine once there are seven pictures or more.
                        info.setWallpaperNum(pictures.size());
                        if (info.getLotteryPropsNum() <= 0) {
                            info.setLotteryPropsNum(DEFAULT_LOTTERY_PROPS);
                        }
                        CardEventInfo.putEvent(info);
                        return info;
                    });
                    loaders.put(id, entry);
                }
                return entry.getLiveData();
            }
        }
    }
}
