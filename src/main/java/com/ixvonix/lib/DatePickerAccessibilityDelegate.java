/*
 * Accessibility delegate for the date picker's mode toggle. It gives the node the year-selection
 * toggle text while the calendar's m view is visible, and the day-selection text otherwise.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class DatePickerAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final com.google.android.material.datepicker.b calendar;

    public DatePickerAccessibilityDelegate(com.google.android.material.datepicker.b calendar) {
        this.calendar = calendar;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, @NonNull AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        com.google.android.material.datepicker.b fragment;
        int textId;
        // Default initialisation runs first, so the toggle text is set on top of the standard node
        // data.
        this.a.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat.a);
        // A visibility of 0 is View.VISIBLE.
        if (this.calendar.m.getVisibility() == 0) {
            fragment = this.calendar;
            textId = StringIds.mtrl_picker_toggle_to_year_selection;
        } else {
            fragment = this.calendar;
            textId = StringIds.mtrl_picker_toggle_to_day_selection;
        }
        accessibilityNodeInfoCompat.n(fragment.getString(textId));
    }
}
