/*
 * Developer-screen button that shows the same new-user reward dialog as the first-painting button,
 * with extra_from set to second_day_login instead.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.DeveloperActivity;

/**
 * Developer screen button: the new-user reward given on the second day.
 */
public final class NewUserSecondDayListener implements View.OnClickListener {
    public final DeveloperActivity activity;

    public NewUserSecondDayListener(DeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A click is ignored until DeveloperGate reports the screen unlocked.
        if (DeveloperGate.unlocked(activity)) {
            DeveloperGate.showDialog(activity, "com.norsalix.art.activity.fragment.NewUserRewardDialog", DeveloperGate.args("extra_from", "second_day_login"), "new_user_reward");
        }
    }
}
