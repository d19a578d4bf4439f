/*
 * Passes the field's whole text to the event report's filter after every edit. The other two
 * TextWatcher hooks are left empty, so the report is refreshed once per change.
 */
package com.ixvonix.lib;

import android.text.Editable;
import android.text.TextWatcher;

import com.norsalix.art.activity.EventReportActivity;

/**
 * Filters the event report by the text typed, as it changes.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final EventReportActivity activity;

    public SearchTextWatcher(EventReportActivity activity) {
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
        // A null Editable is passed on as "", so updateReport never receives null.
        activity.updateReport(s == null ? "" : s.toString());
    }
}
