package com.ixvonix.lib;

import android.content.SharedPreferences;

import com.norsalix.art.activity.fragment.EasterFragment;

/** Keeps the Easter page in step with its preferences: the egg count and the redeemed rewards. */
public final class EasterPrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final EasterFragment fragment;

    public EasterPrefsChangeListener(EasterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if ("pref2024EasterEggCount".equals(key)) {
            fragment.updateOwnCount();
        } else if ("pref2024EasterRedeemSet".equals(key)) {
            fragment.updateRedeemState();
        }
    }
}
