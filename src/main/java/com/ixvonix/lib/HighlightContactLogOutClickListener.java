package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.LogoutCallback;
import com.norsalix.art.activity.fragment.LogoutDialog;

/**
 * Settings rows: 0 log out (the log-out dialog), 1 contact us (the feedback screen), 2 highlight
 * areas (steps prefHighlightAreaPattern through its patterns; the screen redraws on the change).
 */
public final class HighlightContactLogOutClickListener implements View.OnClickListener {
    /** Stored highlight patterns in the order a tap steps through them: gray, blue grid, pink grid. */
    static final int[] HIGHLIGHT_PATTERNS = {1, 3, 4};
    public final FragmentActivity activity;
    public final int index;

    public HighlightContactLogOutClickListener(FragmentActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (index == 0) {
            LogoutDialog dialog = LogoutDialog.Factory.newInstance("settings");
            dialog.listener = new LogoutCallback(activity);
            dialog.show(activity.getSupportFragmentManager(), "logout_dialog");
        } else if (index == 1) {
            activity.startActivity(new Intent().setClassName(activity, "com.norsalix.art.activity.FeedbackActivity"));
        } else {
            int current = SetPrefsKt.getInt(activity.getApplicationContext(), 3, "prefHighlightAreaPattern");
            int next = HIGHLIGHT_PATTERNS[0];
            for (int i = 0; i < HIGHLIGHT_PATTERNS.length; i++) {
                if (HIGHLIGHT_PATTERNS[i] == current) {
                    next = HIGHLIGHT_PATTERNS[(i + 1) % HIGHLIGHT_PATTERNS.length];
                }
            }
            SetPrefsKt.putInt(activity.getApplicationContext(), next, "prefHighlightAreaPattern");
        }
    }
}
