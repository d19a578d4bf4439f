package com.norsalix.art.model;

import android.content.Context;

import com.ixvonix.lib.DiamondManager;

/** The user's diamond balance. */
public final class SaveGameDiamondData extends SaveGameBaseData {
    public static final Companion Companion = new Companion();
    /** The misc_prefs key of the balance. */
    public static final String KEY = DiamondManager.store.key;

    public final int diamondCount;

    SaveGameDiamondData(int diamondCount) {
        super("type_diamond");
        this.diamondCount = diamondCount;
    }

    public static final class Companion {
        private Companion() {
        }

        /** The balance always exists (0 before anything was earned). */
        public SaveGameDiamondData getLocalData(Context context) {
            return new SaveGameDiamondData(DiamondManager.getDiamonds());
        }
    }
}
