package com.ixvonix.lib;

import android.util.Log;

import com.norsalix.art.model.PaintingTaskBriefList;

import io.reactivex.functions.Consumer;

/**
 * Receives the bonus deep link's list: when it has pictures, the library opens that list once
 * ("prefDisposableDefaultTaskListKey").
 */
public final class BonusListConsumer implements Consumer<PaintingTaskBriefList> {
    public final String bonus;

    public BonusListConsumer(String bonus) {
        this.bonus = bonus;
    }

    @Override
    public void accept(PaintingTaskBriefList list) {
        int size = list.fullList == null ? 0 : list.fullList.size();
        Log.d("DeepLink", "bonus " + bonus + ": " + size + " pictures");
        if (size > 0) {
            SetPrefsKt.putString("prefDisposableDefaultTaskListKey", bonus);
        }
    }
}
