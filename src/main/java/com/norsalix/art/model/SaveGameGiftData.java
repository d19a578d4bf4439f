package com.norsalix.art.model;

import android.content.Context;

import com.norsalix.art.database.AppDatabase;
import com.norsalix.art.database.entity.Gift;

import java.util.List;

/** The user's gifts (gift_info), newest updated first. Read off the main thread. */
public final class SaveGameGiftData extends SaveGameBaseData {
    public static final Companion Companion = new Companion();

    public final List<Gift> gifts;

    SaveGameGiftData(List<Gift> gifts) {
        super("type_gift");
        this.gifts = gifts;
    }

    public static final class Companion {
        private Companion() {
        }

        /** Null while the user has no gift. */
        public SaveGameGiftData getLocalData(Context context) {
            List<Gift> gifts = AppDatabase.getInstance().giftDao().getAllGifts();
            return gifts == null || gifts.isEmpty() ? null : new SaveGameGiftData(gifts);
        }
    }
}
