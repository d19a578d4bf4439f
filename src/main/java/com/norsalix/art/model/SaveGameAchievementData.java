package com.norsalix.art.model;

import android.content.Context;

import com.ixvonix.lib.SetPrefsKt;

import java.util.HashMap;
import java.util.Map;

/** The achievement levels the user has collected, by achievement type (misc_prefs). */
public final class SaveGameAchievementData extends SaveGameBaseData {
    public static final Companion Companion = new Companion();
    /** AchievementViewModel keeps the collected level of a type under this prefix + type. */
    public static final String KEY_PREFIX = "prefAchieveCollected_";

    public final Map<String, Integer> collectedLevels;

    SaveGameAchievementData(Map<String, Integer> collectedLevels) {
        super("type_achievement");
        this.collectedLevels = collectedLevels;
    }

    public static final class Companion {
        private Companion() {
        }

        /** Null while no level has been collected. */
        public SaveGameAchievementData getLocalData(Context context) {
            Map<String, Integer> levels = new HashMap<>();
            for (Map.Entry<String, ?> entry : SetPrefsKt.getPrefs(context).getAll().entrySet()) {
                if (entry.getKey().startsWith(KEY_PREFIX) && entry.getValue() instanceof Integer) {
                    levels.put(entry.getKey().substring(KEY_PREFIX.length()), (Integer) entry.getValue());
                }
            }
            return levels.isEmpty() ? null : new SaveGameAchievementData(levels);
        }
    }
}
