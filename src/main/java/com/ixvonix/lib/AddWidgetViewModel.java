/*
 * Reads the two claim flags once, when the model is built, from misc_prefs into LiveData that the
 * screen observes.
 */
package com.ixvonix.lib;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/** The add-widget screen's rewards: whether the ad-ticket and the hint reward can be claimed. */
public final class AddWidgetViewModel extends AndroidViewModel {
    public static final String PREF_AD_REWARD = "prefAddWidgetAdReward";
    public static final String PREF_HINT_REWARD = "prefAddWidgetHintReward";

    /**
     * Only the constructor here sets these. Each holds a value from construction on, so observers
     * get one at once.
     */
    public final MutableLiveData<Boolean> adReward = new MutableLiveData<>();
    public final MutableLiveData<Boolean> hintReward = new MutableLiveData<>();

    public AddWidgetViewModel(@NonNull Application application) {
        super(application);
        SharedPreferences prefs = application.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
        // An absent key reads as false, so a fresh install shows both flags false.
        adReward.setValue(prefs.getBoolean(PREF_AD_REWARD, false));
        hintReward.setValue(prefs.getBoolean(PREF_HINT_REWARD, false));
    }
}
