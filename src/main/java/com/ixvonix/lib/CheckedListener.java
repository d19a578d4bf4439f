/*
 * Routes a developer-screen switch by index: 0 sets the global flag that opens puzzle events for
 * debugging, and any other index stores the check-server-data preference. Nothing changes unless
 * the developer gate reports the screen unlocked.
 */
package com.ixvonix.lib;

import android.widget.CompoundButton;

import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.model.EventItem;

/**
 * Developer screen switches: every puzzle event open for debugging, and checking server data.
 */
public final class CheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final DeveloperActivity activity;
    public final int index;

    public CheckedListener(DeveloperActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // When the gate is locked, the flag and the preference stay as they were, but the switch
        // still shows its new checked state.
        if (!DeveloperGate.unlocked(activity)) {
            return;
        }
        if (index == 0) {
            EventItem.debuggingAllPuzzleEvent = checked;
        } else {
            SetPrefsKt.putBoolean(activity, "prefCheckServerData", checked);
        }
    }
}
