package com.ixvonix.lib;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;

import com.norsalix.art.activity.BasePromotionActivity;

/** The event props store's view model; formats the per-period prices its plan rows show. */
public final class EventPropsViewModel extends AndroidViewModel {
    public EventPropsViewModel(@NonNull Application application) {
        super(application);
    }

    /** price in currency, e.g. "USD" 2.49 -> "USD2.49". */
    public static String formatPrice(Context context, @Nullable String currencyCode, float price) {
        return BasePromotionActivity.formatPrice(currencyCode, price);
    }
}
