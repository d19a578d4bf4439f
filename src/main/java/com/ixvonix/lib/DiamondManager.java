package com.ixvonix.lib;

/** The diamond (coin) balance ("prefDiamondCount" in misc_prefs). */
public final class DiamondManager {
    public static final CurrencyStore store = new CurrencyStore("prefDiamondCount");

    private DiamondManager() {
    }

    public static int getDiamonds() {
        return store.get();
    }

    public static int addDiamonds(int amount) {
        return store.add(amount);
    }

    /** False when there are fewer diamonds than asked for. */
    public static boolean spendDiamonds(int amount) {
        return store.spend(amount);
    }
}
