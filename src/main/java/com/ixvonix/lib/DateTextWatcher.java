/*
 * Reports the outcome of typed date input to a selection listener. When the superclass calls b
 * with a day, the day goes to the SingleDateSelector and the listener then receives the selector's
 * b field. When it calls a(), the listener's onInvalidSelection runs.
 */
package com.ixvonix.lib;

import androidx.annotation.Nullable;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.SingleDateSelector;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;

public final class DateTextWatcher extends com.google.android.material.datepicker.a {

  public final SingleDateSelector selector;
  public final SelectionChangeListener listener;

  public DateTextWatcher(SingleDateSelector selector, String dateFormat, SimpleDateFormat simpleDateFormat, TextInputLayout dateFrame, CalendarConstraints calendarConstraints, DateInputHost.Listener listener) {
    super(dateFormat, simpleDateFormat, dateFrame, calendarConstraints);
    this.selector = selector;
    this.listener = listener;
  }

  @Override
  public final void a() {
    this.listener.onInvalidSelection();
  }

  @Override
  public final void b(@Nullable Long day) {
    // A null day sets the selector's b field directly instead of going through J. Either way the
    // listener is passed whatever b now holds, so a null day reports null.
    if (day == null) {
      this.selector.b = null;
    } else {
      this.selector.J(day);
    }
    this.listener.onSelectionChanged(this.selector.b);
  }
}
