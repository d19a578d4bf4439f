// Stand-in for the SmartCross push SDK's idle-push manager (com.smartcross.app.pushmsg; not served).
// Items are kept in memory; check() asks the app's callback for each due item and logs it; no
// notification is posted.
package com.smartcross.app.pushmsg;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class IdlePushMsgManager {
    /** Items asked from the callback by check(), oldest first. */
    public static final List<ItemData> shown = new ArrayList<>();
    private static final List<int[]> items = new ArrayList<>();
    private static OnGetItemListener callback;
    private static boolean initialized;

    private IdlePushMsgManager() {
    }

    public interface OnGetItemListener {
        ItemData onGetItem(int index);
    }

    /** What one idle push shows and opens. */
    public static class ItemData {
        public final String title;
        public final String description;
        public final String iconUrl;
        public final String imageUrl;
        public String activityToLaunch;
        public String activityIntentExtraKey;
        public String activityIntentExtraValue;

        public ItemData(String title, String description, String iconUrl, String imageUrl) {
            this.title = title;
            this.description = description;
            this.iconUrl = iconUrl;
            this.imageUrl = imageUrl;
        }
    }

    public static synchronized void init() {
        initialized = true;
    }

    public static synchronized void setGetItemCallback(OnGetItemListener listener) {
        callback = listener;
    }

    /** Adds an item with its index and delay (minutes). */
    public static synchronized void addItem(int index, int delayMinutes) {
        items.add(new int[]{index, delayMinutes});
    }

    public static synchronized void update() {
    }

    /** Items whose delay is 0 are due at once. */
    public static synchronized void check() {
        if (!initialized || callback == null) return;
        for (int[] item : new ArrayList<>(items)) {
            if (item[1] > 0) continue;
            ItemData data = callback.onGetItem(item[0]);
            if (data != null) {
                shown.add(data);
                Log.d("IdlePushMsgManager", "idle push: " + data.title);
            }
            items.remove(item);
        }
    }
}
