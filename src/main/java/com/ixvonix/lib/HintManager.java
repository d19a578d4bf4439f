package com.ixvonix.lib;

/** The hint balance ("prefHintCount" in misc_prefs). */
public final class HintManager {
    public static final CurrencyStore store = new CurrencyStore("prefHintCount");

    private HintManager() {
    }

    public static int getHints() {
        return store.get();
    }

    public static int addHints(int amount) {
        return store.add(amount);
    }

    /** False when there are fewer hints than asked for. */
    public static boolean spendHints(int amount) {
        return store.spend(amount);
    }
}
