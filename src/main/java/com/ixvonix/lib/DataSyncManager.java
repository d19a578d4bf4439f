package com.ixvonix.lib;

import android.content.Context;

/** Cloud sync of the player's data: changes are synced to the signed-in account; with nobody signed in there is nothing to sync. */
public final class DataSyncManager {
    private DataSyncManager() {
    }

    /** Records that data of the given type changed ("type_shared_preference", ...). */
    public static void requestSync(Context context, String type) {
        if (context == null || type == null) return;
        context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit()
                .putLong("prefSyncDirty_" + type, System.currentTimeMillis()).apply();
    }
}
