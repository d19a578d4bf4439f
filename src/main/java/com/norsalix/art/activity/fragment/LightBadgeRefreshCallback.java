/*
 * Confirm callback for the badge unlock dialog opened from a badge tap. On confirm it reloads the
 * lit badge ids from misc_prefs into the fragment's adapter and redraws every row so newly lit
 * badges show. Open and cancel do nothing.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.activity.fragment.AdListener;
import com.ixvonix.lib.DailyBadgeAdapter;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.SetPrefsKt;

import java.util.HashSet;
import java.util.Set;

public final class LightBadgeRefreshCallback implements AdListener {
    public final DailyBadgeFragment fragment;

    public LightBadgeRefreshCallback(DailyBadgeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm() {
        DailyBadgeAdapter adapter = fragment.adapter;
        if (adapter != null) {
            Context context = adapter.context;
            Intrinsics.checkNotNullParameter(context, "context");
            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("misc_prefs", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
            Set set = SetPrefsKt.getStringSet(sharedPreferences, "prefHalloweenDailyLightBadgeIdSet");
            // The adapter gets a new HashSet built from the stored ids, replacing its previous
            // set.
            adapter.lightBadgeIds = new HashSet<>(set);
        }
        // The redraw is skipped when the fragment has no adapter yet.
        RecyclerView.Adapter localAdapter = fragment.adapter;
        if (localAdapter != null) {
            localAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onOpen() {}

    @Override
    public final void onCancel() {}
}
