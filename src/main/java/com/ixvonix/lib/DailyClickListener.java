/*
 * One listener class serves several developer-screen buttons, each built with its own index;
 * onClick first asks DeveloperGate.unlocked and does nothing when it is false, then switches on
 * the index to start a screen by class name, open a dialog, show the AppLovin debugger or add
 * tickets.
 */
package com.ixvonix.lib;

import android.view.View;

import com.applovin.sdk.AppLovinSdk;
import com.norsalix.art.activity.DeveloperActivity;

/**
 * Developer screen buttons: card event guide, puzzle event guide, badge poster, AppLovin
 * mediation debugger, daily guide, ad tickets, log-out dialog.
 */
public final class DailyClickListener implements View.OnClickListener {
    public final DeveloperActivity activity;
    public final int index;

    public DailyClickListener(DeveloperActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        DeveloperActivity a = activity;
        if (!DeveloperGate.unlocked(a)) {
            return;
        }
        switch (index) {
            case 0:
                // The flag is set to false before the event screen starts, which resets the
                // shown-once state of the event unlock guide.
                SetPrefsKt.putBoolean(a, "prefAlreadyShowEventUnlockGuideDialog", false);
                DeveloperGate.start(a, "com.norsalix.art.activity.CardEventActivity", "extra_id", DeveloperGate.text(a.etCardEventKey));
                break;
            case 1:
                SetPrefsKt.putBoolean(a, "prefAlreadyShowEventUnlockGuideDialog", false);
                DeveloperGate.start(a, "com.norsalix.art.activity.PuzzleEventActivity", "id", DeveloperGate.text(a.etPuzzleEventKey));
                break;
            case 2:
                DeveloperGate.start(a, "com.norsalix.art.activity.BadgeEventActivity", "id", DeveloperGate.text(a.etBadgeEventKey));
                break;
            case 3:
                AppLovinSdk.getInstance(a).showMediationDebugger();
                break;
            case 4:
                SetPrefsKt.putBoolean(a, "prefAlreadyShowDailyGuide", false);
                DeveloperGate.showDialog(a, "com.norsalix.art.activity.fragment.DailyGuideDialog", null, "daily_guide");
                break;
            case 5:
                // The toast shows whatever AdTicketStore.addTickets returns after adding 10.
                DeveloperGate.toast(a, "Ad tickets: " + AdTicketStore.addTickets(10));
                break;
            // Default covers index 6 and any other index not listed, so an unexpected index opens
            // the log-out dialog.
            default:
                DeveloperGate.showDialog(a, "com.norsalix.art.activity.fragment.LogoutDialog", DeveloperGate.args("extra_from", "developer"), "logout");
                break;
        }
    }
}
