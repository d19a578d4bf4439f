package com.ixvonix.lib;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.paintColor.calendarview.weiget.CalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One month page of the daily calendar: six weeks of seven day cells, starting on Sunday, with
 * the trailing days of the previous month and the leading days of the next one greyed out.
 */
public class CalendarMonthView extends ViewGroup {
    private static final int COLUMNS = 7;
    private static final int ROWS = 6;

    /** How taps choose days. */
    public static final class Config {
        /** 0: a tapped day of this month becomes chosen; 1: taps choose nothing. */
        public int selectMode;
        /** A tapped day of the previous or next month is remembered as the last clicked day. */
        public boolean selectOtherMonthDay;
    }

    public final Config config = new Config();
    /** The dates of the cells, in child order. */
    public final List<CalendarDate> selectedDates = new ArrayList<>();
    /** The chosen day, or null. */
    public CalendarDate selectedDate;
    /** The cell tapped last, whose chosen state is cleared on the next tap. */
    public View lastClickedView;
    public int year;
    /** 1-based month. */
    public int month;
    private CalendarView calendarView;

    public CalendarMonthView(Context context) {
        super(context);
    }

    /** Builds the cells of the given month. */
    public void setMonth(CalendarView calendarView, int year, int month) {
        this.calendarView = calendarView;
        this.year = year;
        this.month = month;
        removeAllViews();
        selectedDates.clear();
        selectedDate = null;
        lastClickedView = null;
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        // Back up to the Sunday on or before the 1st.
        first.add(Calendar.DAY_OF_MONTH, -(first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        int[] single = calendarView.attrs.singleDate;
        for (int i = 0; i < COLUMNS * ROWS; i++) {
            CalendarDate date = new CalendarDate(first.get(Calendar.YEAR), first.get(Calendar.MONTH) + 1,
                    first.get(Calendar.DAY_OF_MONTH));
            selectedDates.add(date);
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setText(String.valueOf(date.day));
            bindCell(cell, date);
            cell.setOnClickListener(v -> onDayClick(date, v));
            addView(cell);
            if (single != null && single.length >= 3 && typeOf(date) == 1
                    && date.equals(new CalendarDate(single[0], single[1], single[2]))) {
                setDayViewState(date, cell, 1, false);
                lastClickedView = cell;
            }
            first.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    private void bindCell(TextView cell, CalendarDate date) {
        boolean inRange = calendarView.isInRange(new int[]{date.year, date.month, date.day});
        cell.setAlpha(typeOf(date) == 1 ? 1f : 0.4f);
        List<Integer> backgrounds = calendarView.dateBackgrounds;
        // Past days get the first background, days outside the range (the future) the third.
        int index = inRange ? 0 : 2;
        if (backgrounds != null && backgrounds.size() > index && typeOf(date) == 1) {
            cell.setBackgroundResource(backgrounds.get(index));
        }
        CalendarView.OnItemViewLoadListener listener = calendarView.getItemViewLoadListener();
        if (listener != null && typeOf(date) == 1) {
            listener.onItemViewLoad(calendarView, cell, date);
        }
    }

    /** 0: a day of the previous month, 1: of this month, 2: of the next month. */
    public int typeOf(CalendarDate date) {
        int diff = (date.year * 12 + date.month) - (year * 12 + month);
        return diff < 0 ? 0 : diff == 0 ? 1 : 2;
    }

    /** The days of this month. */
    public List<CalendarDate> getDateList() {
        List<CalendarDate> days = new ArrayList<>();
        for (CalendarDate date : selectedDates) {
            if (typeOf(date) == 1) days.add(date);
        }
        return days;
    }

    private void onDayClick(CalendarDate date, View view) {
        SingleChooseListener listener = calendarView.getSingleChooseListener();
        if (!calendarView.isInRange(new int[]{date.year, date.month, date.day})) {
            if (listener != null) listener.onGuideClick();
            return;
        }
        int type = typeOf(date);
        if (type == 1) {
            if (config.selectMode == 1) {
                lastClickedView = view;
                return;
            }
            calendarView.setLastClickDay(date.day);
            if (lastClickedView != null) {
                setDayViewState(date, lastClickedView, 0, true);
            }
            setDayViewState(date, view, 1, true);
        } else {
            if (config.selectOtherMonthDay) {
                calendarView.setLastClickDay(date.day);
            }
            // A day of a neighbouring month turns to that month's page.
            int position = calendarView.currentPosition + (type == 0 ? -1 : 1);
            if (position >= 0 && position < calendarView.pageCount) {
                calendarView.currentPosition = position;
                calendarView.setCurrentItem(position, false);
            }
        }
        lastClickedView = view;
        if (listener != null) listener.onSingleChoose(date);
    }

    /** Marks a cell chosen (state 1) or not (state 0); animate plays a short pop on choosing. */
    public void setDayViewState(CalendarDate day, View view, int state, boolean animate) {
        boolean chosen = state == 1;
        view.setSelected(chosen);
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(null, chosen ? Typeface.BOLD : Typeface.NORMAL);
        }
        if (chosen) {
            selectedDate = day;
            if (animate) {
                view.setScaleX(0.8f);
                view.setScaleY(0.8f);
                view.animate().scaleX(1f).scaleY(1f).setDuration(150L).start();
            }
        } else if (day != null && day.equals(selectedDate)) {
            selectedDate = null;
        }
    }

    /** Clears the chosen day. */
    public void clearSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            setDayViewState(null, getChildAt(i), 0, false);
        }
        selectedDate = null;
        lastClickedView = null;
    }

    /** Chooses a day's cell after delayMs (0: at once), telling the choose listener if notify. */
    public void selectItem(CalendarDate date, View view, int delayMs, boolean notify) {
        if (view == null) return;
        Runnable select = () -> {
            setDayViewState(date, view, 1, false);
            lastClickedView = view;
            SingleChooseListener listener = calendarView.getSingleChooseListener();
            if (notify && listener != null) listener.onSingleChoose(date);
        };
        if (delayMs > 0) {
            view.postDelayed(select, delayMs);
        } else {
            select.run();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int cellWidth = width / COLUMNS;
        int cellHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? cellWidth : height / ROWS;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, cellHeight * ROWS);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = (i % COLUMNS) * child.getMeasuredWidth();
            int top = (i / COLUMNS) * child.getMeasuredHeight();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
