/*
 * Writes each checked change straight through SetPrefsKt with the application context, so the
 * stored flag always matches the switch's latest state.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.widget.CompoundButton;

/** The settings "stars" switch: stores its state as prefShowStarsAnimation in misc_prefs. */
public final class StarsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Activity activity;

    public StarsCheckedListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * The index argument is ignored; this overload behaves like the one-argument form.
     */
    public StarsCheckedListener(Activity activity, int index) {
        this(activity);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        SetPrefsKt.putBoolean(activity.getApplicationContext(), "prefShowStarsAnimation", checked);
    }
}
