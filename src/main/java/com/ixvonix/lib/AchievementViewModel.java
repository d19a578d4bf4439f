/*
 * Builds the achievement list on a background thread from the count of finished tasks and the
 * collected level in misc_prefs, then posts it to a LiveData. Reading achievements for the first
 * time runs refresh once. collect stores the new collected level and refreshes again, so observers
 * get a new list after each change.
 */
package com.ixvonix.lib;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.Achievement;
import com.norsalix.art.model.ExecuteStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * The user's achievements, worked out from local data in the background: "finish" counts the
 * finished pictures (levels at 1, 5, 10, 20, 50, 100, 200, 500 pictures); the collected level of
 * each type is kept in misc_prefs under "prefAchieveCollected_" + type.
 */
public final class AchievementViewModel extends AndroidViewModel {
    /**
     * Ascending thresholds of finished tasks; levelOf counts how many are met, so their order does
     * not change the result.
     */
    public static final int[] FINISH_LEVELS = {1, 5, 10, 20, 50, 100, 200, 500};
    private final MutableLiveData<List<Achievement>> list = new MutableLiveData<>();
    public final Lazy<LiveData<List<Achievement>>> achievements = LazyKt.lazy(() -> {
        refresh();
        return list;
    });

    public AchievementViewModel(Application application) {
        super(application);
    }

    /**
     * Counts every threshold at or below count: 12 finished tasks meet 1, 5 and 10 and give level
     * 3, 0 gives 0, and 600 gives 8.
     */
    public static int levelOf(int count, int[] levels) {
        int level = 0;
        for (int threshold : levels) {
            if (count >= threshold) level++;
        }
        return level;
    }

    public void refresh() {
        // Each call starts its own single-thread executor, so two quick refreshes can run at once
        // and whichever posts last wins.
        Executors.newSingleThreadExecutor().execute(() -> {
            SharedPreferences prefs = getApplication().getSharedPreferences("misc_prefs", 0);
            int done = ExecuteStateRepository.getByStatus(ExecuteStatus.Done).size();
            List<Achievement> result = new ArrayList<>();
            int level = levelOf(done, FINISH_LEVELS);
            // The stored collected level is capped at the reached level, so a stored 5 with level
            // 3 shows 3 collected.
            result.add(new Achievement("finish", level, Math.min(level, prefs.getInt("prefAchieveCollected_finish", 0))));
            // postValue is used because this runs off the main thread.
            list.postValue(result);
        });
    }

    /** Marks every reached level of the type as collected. */
    public void collect(Achievement achievement) {
        // The object is updated before the prefs, so a caller holding it sees the new collected
        // level before the refresh posts.
        achievement.setCollectedLevel(achievement.getAchieveLevel());
        getApplication().getSharedPreferences("misc_prefs", 0).edit()
                .putInt("prefAchieveCollected_" + achievement.getType(), achievement.getAchieveLevel()).apply();
        refresh();
    }
}
