package com.norsalix.art.activity.fragment;

import android.app.Activity;
import android.content.Intent;

import com.ixvonix.lib.TabInfo;

/** Opens the screens the event dialogs lead to. */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    /** The user's own page (the My Works tab of the main screen), e.g. to see a badge just earned. */
    public static void startUserActivity(Activity activity) {
        // The main screen (PaintingTaskListActivity) by name; "key_move_to_page" is its page extra.
        Intent intent = new Intent().setClassName(activity, "com.norsalix.art.activity.PaintingTaskListActivity");
        intent.putExtra("key_move_to_page", TabInfo.TAB_INFO_MY_WORKS.ordinal());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }
}
