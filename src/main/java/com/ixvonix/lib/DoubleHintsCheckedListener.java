/*
 * Writes the switch's checked state straight to the prefShowDoubleHints preference on every
 * change.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.widget.CompoundButton;

/** The settings "double hints" switch: stores its state as prefShowDoubleHints in misc_prefs. */
public final class DoubleHintsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Activity activity;

    public DoubleHintsCheckedListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * index is accepted and ignored; both constructors produce the same listener.
     */
    public DoubleHintsCheckedListener(Activity activity, int index) {
        this(activity);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Each toggle is written at once through the application context; no other state changes.
        SetPrefsKt.putBoolean(activity.getApplicationContext(), "prefShowDoubleHints", checked);
    }
}
