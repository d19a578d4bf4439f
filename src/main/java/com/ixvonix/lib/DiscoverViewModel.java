package com.ixvonix.lib;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * State of the discover tab: the lucky-flop cards (server list "lucky_flop", flipped ones kept in
 * misc_prefs), the flips left today (3 a day, more for watched ads) and the exhibition pictures
 * (server list "exhibition").
 */
public final class DiscoverViewModel extends ViewModel {
    public static final int DAILY_FLIPS = 3;
    public static final int FLOP_CARDS = 9;
    public static final int EXHIBITION_CARDS = 3;
    private static final ExecutorService io = Executors.newSingleThreadExecutor();

    public final MutableLiveData<Long> remainingFlips = new MutableLiveData<>();
    public final MutableLiveData<List<PaintingTaskBrief>> flopItems = new MutableLiveData<>();
    public final MutableLiveData<List<PaintingTaskBrief>> exhibitionItems = new MutableLiveData<>();
    public final MutableLiveData<Boolean> exhibitionLoading = new MutableLiveData<>(false);

    private static SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences("misc_prefs", 0);
    }

    /** Loads the flop cards (blocking; called from LoadDiscoverDataBlock off the main thread). */
    public void loadDiscoverData() {
        List<PaintingTaskBrief> cards = new ArrayList<>();
        try {
            Set<String> flipped = prefs().getStringSet("prefFlippedTaskIds", new HashSet<>());
            for (PaintingTaskBrief brief : PaintingTaskStore.loadTaskList("lucky_flop")) {
                if (cards.size() >= FLOP_CARDS) break;
                brief.setFlipped(flipped.contains(brief.getId()));
                cards.add(brief);
            }
        } catch (Exception e) {
            DebugLog.logDebug("DiscoverViewModel", "loading the flop cards failed: " + e);
        }
        flopItems.postValue(cards);
        updateFlipCount(0);
    }

    /** Loads the exhibition pictures in the background (again only when forced or not loaded yet). */
    public void loadExhibitionItems(boolean force) {
        if (!force && exhibitionItems.getValue() != null) return;
        setExhibitionLoading(true);
        io.execute(() -> {
            List<PaintingTaskBrief> items = new ArrayList<>();
            try {
                for (PaintingTaskBrief brief : PaintingTaskStore.loadTaskList("exhibition")) {
                    if (items.size() >= EXHIBITION_CARDS) break;
                    items.add(brief);
                }
            } catch (Exception e) {
                DebugLog.logDebug("DiscoverViewModel", "loading the exhibition failed: " + e);
            }
            exhibitionItems.postValue(items);
        });
    }

    public void setExhibitionLoading(boolean loading) {
        exhibitionLoading.postValue(loading);
    }

    /**
     * Adds change (negative for a flip, positive for a watched ad) to today's flips; a new day
     * starts again from DAILY_FLIPS. Posts the result to remainingFlips.
     */
    public void updateFlipCount(int change) {
        SharedPreferences prefs = prefs();
        String today = DebugLog.getToday();
        long left = today.equals(prefs.getString("prefFlipDate", "")) ? prefs.getLong("prefFlipsLeft", DAILY_FLIPS) : DAILY_FLIPS;
        left = Math.max(0, left + change);
        prefs.edit().putString("prefFlipDate", today).putLong("prefFlipsLeft", left).apply();
        remainingFlips.postValue(left);
    }

    /** Turns a card face up for good and uses one flip. */
    public void flip(PaintingTaskBrief brief) {
        brief.setFlipped(true);
        SharedPreferences prefs = prefs();
        Set<String> flipped = new HashSet<>(prefs.getStringSet("prefFlippedTaskIds", new HashSet<>()));
        flipped.add(brief.getId());
        prefs.edit().putStringSet("prefFlippedTaskIds", flipped).apply();
        updateFlipCount(-1);
    }
}
