/*
 * Maps one developer-screen switch, chosen by index, to a global debug flag when it is toggled. It
 * acts only after DeveloperGate.unlocked lets the activity through; otherwise the change is
 * ignored and no flag moves.
 */
package com.ixvonix.lib;

import android.widget.CompoundButton;

import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.model.EventItem;

/**
 * Developer screen switches: ignore VIP, debug card event (the key typed), low-end device, and
 * sending events to the report server.
 */
public final class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final DeveloperActivity activity;
    public final int index;

    public ToggleCheckedListener(DeveloperActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (!DeveloperGate.unlocked(activity)) {
            return;
        }
        switch (index) {
            case 0:
                DeveloperActivity.ignoreVipEnabled = checked;
                break;
            case 1:
                // When checked, the key is read from the activity's text field at toggle time;
                // unchecking clears it to an empty string.
                EventItem.debuggingCardEventKey = checked ? DeveloperGate.text(activity.etCardEventKey) : "";
                break;
            case 2:
                PaintingApplication.isLowEndDevice = checked;
                break;
            // Every index other than 0 to 2 lands here: the value is stored under
            // prefEventReportToServer and also copied to EventTrackerHolder for the running
            // process.
            default:
                SetPrefsKt.putBoolean(activity, "prefEventReportToServer", checked);
                EventTrackerHolder.reportEnabled = checked;
                break;
        }
    }
}
