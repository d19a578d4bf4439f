package com.norsalix.art.model;

import android.content.Context;

import com.ixvonix.lib.SetPrefsKt;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's other stored flags and values (misc_prefs: guides shown, unlocks, event progress...):
 * every entry that no other kind (settings, hints, diamonds, ad tickets, achievements) covers.
 */
public final class SaveGameSharedPreferenceData extends SaveGameBaseData {
    public static final Companion Companion = new Companion();

    public final Map<String, Object> values;

    SaveGameSharedPreferenceData(Map<String, Object> values) {
        super("type_shared_preference");
        this.values = values;
    }

    static boolean isOwnedByOtherKind(String key) {
        return Arrays.asList(SaveGameSettingsData.KEYS).contains(key)
                || key.equals(SaveGameHintData.KEY) || key.equals(SaveGameDiamondData.KEY)
                || key.equals(SaveGameAdTicketData.KEY) || key.startsWith(SaveGameAchievementData.KEY_PREFIX);
    }

    public static final class Companion {
        private Companion() {
        }

        /** Null when no such entry is stored. */
        public SaveGameSharedPreferenceData getLocalData(Context context) {
            Map<String, Object> values = new HashMap<>();
            for (Map.Entry<String, ?> entry : SetPrefsKt.getPrefs(context).getAll().entrySet()) {
                if (!isOwnedByOtherKind(entry.getKey())) {
                    values.put(entry.getKey(), entry.getValue());
                }
            }
            return values.isEmpty() ? null : new SaveGameSharedPreferenceData(values);
        }
    }
}
