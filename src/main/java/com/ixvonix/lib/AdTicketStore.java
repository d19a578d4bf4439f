package com.ixvonix.lib;

/** The ad-ticket balance ("prefAdTicketCount" in misc_prefs, read there by RewardLoadingDialog). */
public final class AdTicketStore {
    public static final CurrencyStore store = new CurrencyStore("prefAdTicketCount");

    private AdTicketStore() {
    }

    public static int getTickets() {
        return store.get();
    }

    public static int addTickets(int amount) {
        return store.add(amount);
    }

    /** False when there are fewer tickets than asked for. */
    public static boolean spendTickets(int amount) {
        return store.spend(amount);
    }
}
