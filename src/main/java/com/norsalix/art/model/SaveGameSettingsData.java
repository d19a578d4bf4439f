/*
 * Copies the nine settings-screen preferences into final fields when the object is built, so
 * toJson uploads them under type_settings. KEYS must list the same keys the constructor reads,
 * because SaveGameSharedPreferenceData uses KEYS to leave these entries out of its own kind. A key
 * read here but missing from KEYS would be saved under both kinds.
 */
package com.norsalix.art.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.SetPrefsKt;

/** The settings screen's choices (misc_prefs), with the defaults the screen shows. */
public final class SaveGameSettingsData extends SaveGameBaseData {
    /**
     * Lets callers write SaveGameSettingsData.Companion.getLocalData(context), the same way they
     * reach the other kinds.
     */
    public static final Companion Companion = new Companion();
    /** The preference keys this kind covers. */
    public static final String[] KEYS = {"prefHighlightAreaPattern", "prefFinishedVibration", "prefAutoChangeColor",
            "prefShowDoubleHints", "prefShowStarsAnimation", "prefShowCompleteInLibrary", "prefAnimEffectThumbnail",
            "prefSkin", "prefPlayMusic"};

    public final int highlightAreaPattern;
    public final boolean finishedVibration;
    public final boolean autoChangeColor;
    public final boolean showDoubleHints;
    public final boolean showStarsAnimation;
    public final boolean showCompleteInLibrary;
    public final boolean animEffectThumbnail;
    public final int skin;
    public final boolean playMusic;

    /**
     * Reads each value once. A missing key takes the default written here, so an unset highlight
     * pattern is saved as 3 and autoChangeColor as true. A key stored with a different type makes
     * SharedPreferences throw ClassCastException.
     */
    SaveGameSettingsData(SharedPreferences prefs) {
        super("type_settings");
        highlightAreaPattern = prefs.getInt("prefHighlightAreaPattern", 3);
        finishedVibration = prefs.getBoolean("prefFinishedVibration", false);
        autoChangeColor = prefs.getBoolean("prefAutoChangeColor", true);
        showDoubleHints = prefs.getBoolean("prefShowDoubleHints", true);
        showStarsAnimation = prefs.getBoolean("prefShowStarsAnimation", true);
        showCompleteInLibrary = prefs.getBoolean("prefShowCompleteInLibrary", false);
        // Unlike the other defaults, this one follows AppConfig.paintAnimEffect at the time of
        // reading.
        animEffectThumbnail = prefs.getBoolean("prefAnimEffectThumbnail", AppConfig.paintAnimEffect);
        skin = prefs.getInt("prefSkin", 0);
        playMusic = prefs.getBoolean("prefPlayMusic", false);
    }

    public static final class Companion {
        private Companion() {
        }

        /** The settings always exist (unset ones at their defaults). */
        public SaveGameSettingsData getLocalData(Context context) {
            return new SaveGameSettingsData(SetPrefsKt.getPrefs(context));
        }
    }
}
