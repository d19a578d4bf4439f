package com.ixvonix.lib;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.norsalix.art.PaintingApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Follows the billing connection of a screen (the splash): once billing is ready, the premium
 * (subscribed) flag is read from the purchases and kept in PaintingApplication and misc_prefs.
 */
public final class BillingStateObserver implements Function1<Object, Unit> {
    public final ComponentActivity activity;

    public BillingStateObserver(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object state) {
        if (Boolean.TRUE.equals(state)) {
            boolean premium = new ViewModelProvider(activity).get(BillingUtils.class).isSubscribed();
            PaintingApplication.isPremiumUser = premium;
            SetPrefsKt.putBoolean(activity, PaintingApplication.PREF_PREMIUM_USER, premium);
        }
        return Unit.INSTANCE;
    }
}
