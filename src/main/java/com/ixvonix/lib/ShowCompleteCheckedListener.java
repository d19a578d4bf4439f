/*
 * Persists every toggle of the switch the moment it happens, using the application context, so
 * nothing here reads the value back or depends on the activity staying alive.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.widget.CompoundButton;

/** The settings "show complete" switch: stores its state as prefShowCompleteInLibrary in misc_prefs. */
public final class ShowCompleteCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Activity activity;

    public ShowCompleteCheckedListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * The index argument is ignored; this overload builds the same listener as the one-argument
     * constructor.
     */
    public ShowCompleteCheckedListener(Activity activity, int index) {
        this(activity);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        SetPrefsKt.putBoolean(activity.getApplicationContext(), "prefShowCompleteInLibrary", checked);
    }
}
