/*
 * Handles the developer screen's test buttons; each listener is built with its button's index.
 * After DeveloperGate confirms the screen is unlocked, the index picks one action. The actions set
 * a preference, open a screen or dialog by class name, send a test push, add diamonds, or copy the
 * device Vuid to the clipboard.
 */
package com.ixvonix.lib;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.activity.FirebaseVerificationActivity;

/**
 * Developer screen buttons: unlimited event props, card event page, puzzle reward dialog, exit
 * dialog, remote config list, push style 4, coins, Vuid, sign-in on another device.
 */
public final class TapClickListener implements View.OnClickListener {
    public final DeveloperActivity activity;
    public final int index;

    public TapClickListener(DeveloperActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        DeveloperActivity a = activity;
        // Every action sits behind this gate, so a tap does nothing while the gate is locked.
        if (!DeveloperGate.unlocked(a)) {
            return;
        }
        switch (index) {
            case 0:
                SetPrefsKt.putBoolean(a, "prefIsUnlimitedPropsCount", true);
                DeveloperGate.toast(a, "Unlimited event props on");
                break;
            case 1:
                // The card event id is read from the text field when the button is tapped, so any
                // edits made before the tap take effect.
                DeveloperGate.start(a, "com.norsalix.art.activity.CardEventActivity", "extra_id", DeveloperGate.text(a.etCardEventKey));
                break;
            case 2:
                DeveloperGate.showDialog(a, "com.norsalix.art.activity.fragment.RewardLoadingDialog", DeveloperGate.args("task_preview", "puzzle_event_reward"), "reward");
                break;
            case 3:
                DeveloperGate.showDialog(a, "com.norsalix.art.activity.fragment.ExitDetailConfirmDialog", DeveloperGate.args("percentage", "50%"), "exit");
                break;
            case 4:
                a.startActivity(new Intent(a, FirebaseVerificationActivity.class));
                break;
            case 5:
                DeveloperActivity.sendTestPush(4);
                break;
            case 6:
                // Shows whatever addDiamonds returns after adding 1000.
                DeveloperGate.toast(a, "Coins: " + DiamondManager.addDiamonds(1000));
                break;
            case 7: {
                // The Vuid is put on the clipboard under the label "Vuid" and repeated in the
                // toast.
                String vuid = PaintingApplication.Companion.getDeviceVuid();
                ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Vuid", vuid));
                DeveloperGate.toast(a, "Vuid copied: " + vuid);
                break;
            }
            default:
                // Any index above 7 lands here and opens the logout dialog with the
                // different-device origin.
                DeveloperGate.showDialog(a, "com.norsalix.art.activity.fragment.LogoutDialog", DeveloperGate.args("extra_from", "different_device"), "logout");
                break;
        }
    }
}
