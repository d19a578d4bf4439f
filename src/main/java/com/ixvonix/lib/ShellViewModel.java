package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The bikini event's shell coins. The count is stored in preferences and shared by every
 * screen's view model, so a change made through {@link #setCoinCount} shows everywhere.
 */
public final class ShellViewModel extends ViewModel {
    public static final String PREF_SHELL_COUNT = "prefBikiniShellCount";

    private static final MutableLiveData<Integer> COUNT = new MutableLiveData<>();

    /** The current shell count; null until it has been read. */
    public final MutableLiveData<Integer> coinCount = COUNT;

    public ShellViewModel() {
        if (COUNT.getValue() == null) {
            COUNT.setValue(SetPrefsKt.getInt(0, PREF_SHELL_COUNT));
        }
    }

    /** Stores [count] as the new shell count and tells the observers. */
    public static void setCoinCount(int count) {
        SetPrefsKt.putInt(count, PREF_SHELL_COUNT);
        COUNT.postValue(count);
    }
}
