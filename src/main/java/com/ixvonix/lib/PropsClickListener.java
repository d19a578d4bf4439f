/*
 * One click handler shared by four developer-screen buttons. The index fixed at construction picks
 * the action, and every action first has to pass DeveloperGate.unlocked.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.norsalix.art.activity.DeveloperActivity;
import com.smartcross.app.pushmsg.PushMsgManager;

/**
 * Developer screen buttons: puzzle event page (done test), event props, received pushes, push
 * style 5.
 */
public final class PropsClickListener implements View.OnClickListener {
    public final DeveloperActivity activity;
    public final int index;

    public PropsClickListener(DeveloperActivity activity, int index) {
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
                // Opens the activity by its class name, passing the pair "id" and the text of the
                // key field.
                DeveloperGate.start(a, "com.norsalix.art.activity.PuzzleEventActivity", "id", DeveloperGate.text(a.etPuzzleEventKey));
                break;
            case 1: {
                // Adds 100 to the stored count and shows the new total, so for example 250 becomes
                // 350.
                int count = SetPrefsKt.getInt(0, "prefEventsPropsCount") + 100;
                SetPrefsKt.putInt(count, "prefEventsPropsCount");
                DeveloperGate.toast(a, "Event props: " + count);
                break;
            }
            case 2: {
                StringBuilder text = new StringBuilder();
                // The list is read while holding the PushMsgManager class lock, the same monitor
                // as any code that synchronizes on that class.
                synchronized (PushMsgManager.class) {
                    for (Object[] action : PushMsgManager.received) {
                        // Each entry prints its first two elements as "a: b", with a blank line
                        // between entries. An empty list shows "None".
                        text.append(action[0]).append(": ").append(action[1]).append("\n\n");
                    }
                }
                new AlertDialog.Builder(a).setTitle("Push tasks").setMessage(text.length() == 0 ? "None" : text).setPositiveButton(android.R.string.ok, null).show();
                break;
            }
            default:
                // Every index above 2, or below 0, ends up here.
                DeveloperActivity.sendTestPush(5);
                break;
        }
    }
}
