package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.DeveloperActivity;

/**
 * Developer screen buttons (the screen imports it as ActionClickListener): theme page, puzzle
 * event page, badge event page, auto accomplish, online push, push style 7, unlock reward
 * dialog, and the password.
 */
public final class DeveloperActionListener implements View.OnClickListener {
    public final DeveloperActivity activity;
    public final int index;

    public DeveloperActionListener(DeveloperActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        DeveloperActivity a = activity;
        if (index == 7) {
            if (DeveloperGate.checkPassword(DeveloperGate.text(a.etPassword))) {
                a.clPassword.setVisibility(View.GONE);
                DeveloperActivity.isDebugMode = true;
            } else {
                DeveloperGate.toast(a, "Wrong password");
            }
            return;
        }
        if (!DeveloperGate.unlocked(a)) {
            return;
        }
        switch (index) {
            case 0:
                DeveloperGate.start(a, "com.norsalix.art.activity.ThemeDetailActivity", "extra_theme_id", DeveloperGate.text(a.etThemeId));
                break;
            case 1:
                DeveloperGate.start(a, "com.norsalix.art.activity.PuzzleEventActivity", "id", DeveloperGate.text(a.etPuzzleEventKey));
                break;
            case 2:
                DeveloperGate.start(a, "com.norsalix.art.activity.BadgeEventActivity", "id", DeveloperGate.text(a.etBadgeEventKey));
                break;
            case 3:
                // Finishes pictures at once: test event mode with fast finish.
                DeveloperActivity.isTestEventMode = true;
                a.switchFastFinish.setChecked(true);
                DeveloperGate.toast(a, "Enable Auto Accomplish");
                break;
            case 4:
                // The online style, which has no button of its own.
                DeveloperActivity.sendTestPush(6);
                break;
            case 5:
                DeveloperActivity.sendTestPush(7);
                break;
            default:
                DeveloperGate.showDialog(a, "com.norsalix.art.activity.fragment.RewardLoadingDialog", DeveloperGate.args("task_preview", "unlock_task"), "unlock");
                break;
        }
    }
}
