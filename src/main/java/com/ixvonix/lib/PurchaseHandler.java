package com.ixvonix.lib;

import android.content.Context;

/** Grants what an acknowledged in-app purchase bought: hints, or the unlock of all pictures. */
public final class PurchaseHandler {
    public static final PurchaseHandler instance = new PurchaseHandler();

    private PurchaseHandler() {
    }

    /** Records (misc_prefs "prefPurchaseUnlocked") that an unlock purchase was made. */
    public static void setUnlocked(Context context, boolean unlocked) {
        context.getSharedPreferences("misc_prefs", 0).edit().putBoolean("prefPurchaseUnlocked", unlocked).apply();
    }

    /** Records (misc_prefs "prefInAppUnlimitedHints") whether unlimited hints were bought. */
    public static void updateHintPurchase(Context context, boolean purchased) {
        context.getSharedPreferences("misc_prefs", 0).edit().putBoolean("prefInAppUnlimitedHints", purchased).apply();
    }

    public static boolean isUnlocked(Context context) {
        return context.getSharedPreferences("misc_prefs", 0).getBoolean("prefPurchaseUnlocked", false);
    }

    /** With add, count hints are added (count <= 0 adds none); the balance observers are told either way. */
    public static void updateHints(int count, boolean add) {
        if (add && count > 0) {
            HintManager.addHints(count);
        } else {
            HintManager.store.balance.postValue(HintManager.getHints());
        }
    }
}
