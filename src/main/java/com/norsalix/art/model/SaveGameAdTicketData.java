package com.norsalix.art.model;

import android.content.Context;

import com.ixvonix.lib.AdTicketStore;

/** The user's ad ticket balance. */
public final class SaveGameAdTicketData extends SaveGameBaseData {
    public static final Companion Companion = new Companion();
    /** The misc_prefs key of the balance. */
    public static final String KEY = AdTicketStore.store.key;

    public final int adTicketCount;

    SaveGameAdTicketData(int adTicketCount) {
        super("type_ad_ticket");
        this.adTicketCount = adTicketCount;
    }

    public static final class Companion {
        private Companion() {
        }

        /** The balance always exists (0 before anything was earned). */
        public SaveGameAdTicketData getLocalData(Context context) {
            return new SaveGameAdTicketData(AdTicketStore.getTickets());
        }
    }
}
