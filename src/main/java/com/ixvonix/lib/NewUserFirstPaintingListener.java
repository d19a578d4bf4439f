/*
 * Developer-screen button that shows the new-user reward dialog, by class name, under the tag
 * new_user_reward with extra_from set to first_painting.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.DeveloperActivity;

/**
 * Developer screen button: the new-user reward given after the first painting.
 */
public final class NewUserFirstPaintingListener implements View.OnClickListener {
    public final DeveloperActivity activity;

    public NewUserFirstPaintingListener(DeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // While DeveloperGate does not report the screen unlocked, a click does nothing.
        if (DeveloperGate.unlocked(activity)) {
            DeveloperGate.showDialog(activity, "com.norsalix.art.activity.fragment.NewUserRewardDialog", DeveloperGate.args("extra_from", "first_painting"), "new_user_reward");
        }
    }
}
