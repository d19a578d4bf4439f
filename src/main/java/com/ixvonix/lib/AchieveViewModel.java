package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Which achievement tiers of the daily calendar have had their badge collected, kept in the prefs
 * under "prefDailyAchieveBadgeStatus_" + the tier's title.
 */
public final class AchieveViewModel extends ViewModel {
    private static final String PREF_PREFIX = "prefDailyAchieveBadgeStatus_";

    /** The title of the tier whose badge was collected last (null: none yet). */
    public final MutableLiveData<String> collectedTitle = new MutableLiveData<>();

    public boolean isCollected(String title) {
        return SetPrefsKt.getBoolean(PREF_PREFIX + title, false);
    }

    /** Records a tier's badge as collected. */
    public void collect(String title) {
        SetPrefsKt.putBoolean(PREF_PREFIX + title, true);
        collectedTitle.setValue(title);
    }
}
