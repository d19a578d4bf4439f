package com.norsalix.art.model;

import android.content.Context;

import com.ixvonix.lib.HintManager;

/** The user's hint balance. */
public final class SaveGameHintData extends SaveGameBaseData {
    public static final Companion Companion = new Companion();
    /** The misc_prefs key of the balance. */
    public static final String KEY = HintManager.store.key;

    public final int hintCount;

    SaveGameHintData(int hintCount) {
        super("type_hint");
        this.hintCount = hintCount;
    }

    public static final class Companion {
        private Companion() {
        }

        /** The balance always exists (0 before anything was earned). */
        public SaveGameHintData getLocalData(Context context) {
            return new SaveGameHintData(HintManager.getHints());
        }
    }
}
