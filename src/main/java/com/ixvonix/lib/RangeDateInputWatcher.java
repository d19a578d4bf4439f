/*
 * Connects a datepicker superclass to a RangeDateSelector. The constructor hands the format
 * string, date format, layout and constraints to the superclass and keeps the selector, the start
 * and end layouts and the range callback. Each override writes one value into the selector's field
 * f and then calls RangeDateSelector.b with the same layouts and callback.
 */
package com.ixvonix.lib;

import androidx.annotation.Nullable;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.RangeDateSelector;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;

public final class RangeDateInputWatcher extends com.google.android.material.datepicker.a {
    
    public final TextInputLayout endLayout;

    
    public final RangeChangeListener listener;

    
    public final RangeDateSelector selector;

    
    public final TextInputLayout startLayout;

    public RangeDateInputWatcher(RangeDateSelector rangeDateSelector, String formatString, SimpleDateFormat dateFormat, TextInputLayout textInputLayout, CalendarConstraints calendarConstraints, TextInputLayout startInputLayout, TextInputLayout endInputLayout, DateInputPicker.RangeChangeCallback rangeChangeCallback) {
        super(formatString, dateFormat, textInputLayout, calendarConstraints);

        this.selector = rangeDateSelector;
        this.startLayout = startInputLayout;
        this.endLayout = endInputLayout;
        this.listener = rangeChangeCallback;
    }

    @Override
    public final void a() {
        // f is cleared before the shared call, so RangeDateSelector.b sees null for it.
        selector.f = null;

        RangeDateSelector.b(selector, this.startLayout, this.endLayout, this.listener);
    }

    @Override
    public final void b(@Nullable Long date) {
        // The given date, possibly null, is stored first, so RangeDateSelector.b runs with the new
        // value.
        selector.f = date;

        RangeDateSelector.b(selector, this.startLayout, this.endLayout, this.listener);
    }
}
