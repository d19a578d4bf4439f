/*
 * Runs one developer-screen action, chosen by the index given at construction, once
 * DeveloperGate.unlocked approves the activity. Each of indexes 0 to 5 maps to one dialog, toast
 * or test call. Any other index, negative or above 5, shows the network error dialog.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.DeveloperActivity;

/**
 * Developer screen buttons: card event reward dialog, news guide, badge guide, device id, push
 * style 2, hints, network error dialog.
 */
public final class GuideClickListener implements View.OnClickListener {
    public final DeveloperActivity activity;
    public final int index;

    public GuideClickListener(DeveloperActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        DeveloperActivity a = activity;
        // While this is not unlocked, the tap does nothing.
        if (!DeveloperGate.unlocked(a)) {
            return;
        }
        switch (index) {
            case 0:
                DeveloperGate.showDialog(a, "com.norsalix.art.activity.fragment.RewardLoadingDialog", DeveloperGate.args("task_preview", "card_event_reward"), "reward");
                break;
            case 1:
                // Clears the shown flag before opening the dialog, so the news guide is treated as
                // not yet shown.
                SetPrefsKt.putBoolean(a, "prefAlreadyShowNewsGuide", false);
                DeveloperGate.showDialog(a, "com.norsalix.art.activity.fragment.NewsModuleGuideDialog", null, "news_guide");
                break;
            case 2:
                new com.norsalix.art.activity.fragment.DailyBadgeGuideDialog().show(a.getSupportFragmentManager(), "badge_guide");
                break;
            case 3:
                DeveloperGate.toast(a, "Device id: " + DeviceUtils.getUserId(a));
                break;
            case 4:
                DeveloperActivity.sendTestPush(2);
                break;
            case 5:
                // The toast shows whatever HintManager.addHints returns after 100 hints are added.
                DeveloperGate.toast(a, "Hints: " + HintManager.addHints(100));
                break;
            default:
                DeveloperGate.showDialog(a, "com.norsalix.art.activity.fragment.NetworkErrorDialog", null, "network_error");
                break;
        }
    }
}
