/*
 * Persists the music switch to the boolean pref prefPlayMusic each time the switch toggles.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.widget.CompoundButton;

/** The settings "music" switch: stores its state as prefPlayMusic in misc_prefs. */
public final class MusicCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Activity activity;

    public MusicCheckedListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * The index is ignored; this constructor behaves exactly like the one-argument form.
     */
    public MusicCheckedListener(Activity activity, int index) {
        this(activity);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // The write goes through the application context rather than the activity.
        SetPrefsKt.putBoolean(activity.getApplicationContext(), "prefPlayMusic", checked);
    }
}
