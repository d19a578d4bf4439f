package com.ixvonix.lib;

import android.view.View;
import android.widget.TextView;

import com.paint.by.numbers.coloring.pages.christmas.R;
import com.paintColor.calendarview.weiget.CalendarView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Follows the page of the daily calendar: records the shown month on the dialog, writes its short
 * name and year into the header, and hides the arrows at the first and the current month.
 */
public final class CalendarPageListener implements CalendarView.OnPagerChangeListener {
    public final DailyCalendarDialog dialog;
    public final View root;

    public CalendarPageListener(DailyCalendarDialog dialog, View root) {
        this.dialog = dialog;
        this.root = root;
    }

    @Override
    public void onPagerChanged(int[] date) {
        int year = date[0];
        // The calendar counts months from 1, Calendar from 0.
        int month = date[1] - 1;
        dialog.currentYear = year;
        dialog.currentMonth = month;
        Calendar shown = Calendar.getInstance();
        shown.set(Calendar.DAY_OF_MONTH, 1);
        shown.set(Calendar.MONTH, month);
        String name = shown.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
        if (dialog.monthTextView != null) {
            dialog.monthTextView.setText(name == null ? "" : name);
        }
        TextView yearView = root.findViewById(R.id.tv_year);
        if (yearView != null) {
            yearView.setText(String.valueOf(year));
        }
        // No page after the current month and none before the first one.
        boolean isLast = year > dialog.todayDate[0] || (year == dialog.todayDate[0] && date[1] >= dialog.todayDate[1]);
        if (dialog.nextMonthButton != null) {
            dialog.nextMonthButton.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
        }
        View calendar = root.findViewById(R.id.calendar);
        boolean isFirst = calendar instanceof CalendarView && ((CalendarView) calendar).currentPosition <= 0;
        if (dialog.upMonthButton != null) {
            dialog.upMonthButton.setVisibility(isFirst ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
