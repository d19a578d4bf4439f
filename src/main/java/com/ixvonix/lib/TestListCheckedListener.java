/*
 * Saves the test-list switch to preferences only while the developer gate is unlocked. With the
 * gate locked, the stored value stays as it was even though the switch on screen has moved.
 */
package com.ixvonix.lib;

import android.widget.CompoundButton;

import com.norsalix.art.activity.DeveloperActivity;

/**
 * The developer switch that shows the test lists (prefShowTestList).
 */
public final class TestListCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final DeveloperActivity activity;
    public final int index;

    public TestListCheckedListener(DeveloperActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (DeveloperGate.unlocked(activity)) {
            SetPrefsKt.putBoolean(activity, "prefShowTestList", checked);
        }
    }
}
