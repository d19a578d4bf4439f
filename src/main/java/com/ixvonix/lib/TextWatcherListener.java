/*
 * After each edit, writes the developer list-key field into the install campaign preference, but
 * only while the developer gate is unlocked.
 */
package com.ixvonix.lib;

import android.text.Editable;
import android.text.TextWatcher;

import com.norsalix.art.activity.DeveloperActivity;

/**
 * The developer list-key field: the key typed becomes the install campaign that picks the lists.
 */
public final class TextWatcherListener implements TextWatcher {
    public final DeveloperActivity activity;

    public TextWatcherListener(DeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (DeveloperGate.unlocked(activity)) {
            // The text is trimmed, so surrounding spaces never reach the campaign key, and a null
            // Editable is saved as the empty string.
            SetPrefsKt.putString(activity, "pref_install_campaign", s == null ? "" : s.toString().trim());
        }
    }
}
