package com.ixvonix.lib;

import android.widget.CompoundButton;

import com.norsalix.art.activity.DeveloperActivity;

/**
 * The test-event switch: event tasks accomplish themselves while it is on.
 */
public final class EventCheckedListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        DeveloperActivity.isTestEventMode = checked;
    }
}
