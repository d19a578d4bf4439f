package com.ixvonix.lib;

/**
 * Counts the user's actions by kind (misc_prefs "prefActionCount_" + kind), e.g. pictures opened;
 * other parts (rating prompt, ads) read the counts.
 */
public final class ActionCounter {
    private ActionCounter() {
    }

    public static void increase(int kind) {
        String key = "prefActionCount_" + kind;
        android.content.SharedPreferences prefs = AppContextHolder.getContext().getSharedPreferences("misc_prefs", 0);
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }

    public static int get(int kind) {
        return AppContextHolder.getContext().getSharedPreferences("misc_prefs", 0).getInt("prefActionCount_" + kind, 0);
    }
}
