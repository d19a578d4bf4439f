/*
 * Click handler that deletes the stored exhibition-reward date and shows a confirmation toast,
 * only when DeveloperGate reports the activity unlocked.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.DeveloperActivity;

/**
 * Developer screen button: the Discover exhibition reward can be taken again today.
 */
public final class DiscoverExhibitionListener implements View.OnClickListener {
    public final DeveloperActivity activity;

    public DiscoverExhibitionListener(DeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When the gate is locked the click does nothing and the stored date stays.
        if (DeveloperGate.unlocked(activity)) {
            SetPrefsKt.remove(activity, "prefGetExhibitionRewardDate");
            DeveloperGate.toast(activity, "Exhibition reward reset");
        }
    }
}
