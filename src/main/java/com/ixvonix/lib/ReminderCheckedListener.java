package com.ixvonix.lib;

import android.os.Bundle;
import android.widget.CompoundButton;

/**
 * The task list's "remind me" switch: stores its state as prefTaskRemindMeOn (the library then
 * opens the task list by itself once a day) and reports the change.
 */
public final class ReminderCheckedListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        SetPrefsKt.putBoolean("prefTaskRemindMeOn", checked);
        Bundle bundle = BundleFactory.bundleOf("status", checked ? "on" : "off");
        EventTrackerHolder.Reporter.reportEvent(bundle, "TaskList_RemindMe_onClick");
    }
}
