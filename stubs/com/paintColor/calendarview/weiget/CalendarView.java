// Stand-in for the month-paged calendar of the calendar-view library (com.paintColor.calendarview, not served by Maven).
package com.paintColor.calendarview.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvonix.lib.CalendarDate;
import com.ixvonix.lib.CalendarMonthView;
import com.ixvonix.lib.SingleChooseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per month from startDate to endDate ({year, month[, day]}, months counted from 1).
 * Days after endDate and before startDate are disabled.
 */
public class CalendarView extends ViewPager {

    /** Told the year and month ({year, month}) of the page that became current. */
    public interface OnPagerChangeListener {
        void onPagerChanged(int[] date);
    }

    /** Told of each day cell after it was bound, to decorate it. */
    public interface OnItemViewLoadListener {
        void onItemViewLoad(CalendarView calendarView, View dayView, CalendarDate date);
    }

    /** Display settings read by the month pages. */
    public static final class Attrs {
        public int[] startDate;
        /** The day shown as chosen when the calendar opens (null: none). */
        public int[] singleDate;
        /** When true, a tapped day is not remembered as the last clicked one. */
        public boolean switchChoose;
    }

    public int[] startDate = {1970, 1};
    public int[] endDate = {2100, 12};
    /** Year and month of the page shown first. */
    public int[] initDate;
    public final Attrs attrs = new Attrs();
    /** {page, day of month} of the last tapped day. */
    public final int[] lastClickDate = new int[2];
    public int currentPosition;
    public int pageCount;
    public final MonthPagerAdapter pagerAdapter = new MonthPagerAdapter();
    /** Backgrounds of a past unfinished day, a finished day and a future day. */
    public List<Integer> dateBackgrounds = new ArrayList<>();

    private SingleChooseListener singleChooseListener;
    private OnPagerChangeListener pagerChangeListener;
    private OnItemViewLoadListener itemViewLoadListener;
    /** A page asked for before init() built the pages (-1: none). */
    private int requestedPosition = -1;

    public CalendarView(@NonNull Context context) {
        this(context, null);
    }

    public CalendarView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                showMonth(position);
            }
        });
    }

    /** Builds the month pages and shows the last clicked page, else the initial month. */
    public void init() {
        pageCount = (endDate[0] - startDate[0]) * 12 + endDate[1] - startDate[1] + 1;
        if (pageCount < 1) pageCount = 1;
        pagerAdapter.count = pageCount;
        pagerAdapter.monthViews.clear();
        setAdapter(pagerAdapter);
        int position = requestedPosition >= 0 ? requestedPosition : lastClickDate[0];
        if (requestedPosition < 0 && position <= 0 && initDate != null) {
            position = (initDate[0] - startDate[0]) * 12 + initDate[1] - startDate[1];
        }
        position = Math.max(0, Math.min(pageCount - 1, position));
        currentPosition = position;
        if (position == getCurrentItem()) {
            showMonth(position);
        } else {
            setCurrentItem(position, false);
        }
    }

    /** Before init() the page is remembered and shown once the pages exist. */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (getAdapter() == null) {
            requestedPosition = item;
            return;
        }
        super.setCurrentItem(item, smoothScroll);
    }

    /** {year, month} of a page. */
    public int[] monthOf(int position) {
        int months = startDate[0] * 12 + (startDate[1] - 1) + position;
        return new int[]{months / 12, months % 12 + 1};
    }

    /** Tells the pager listener which month the page shows. */
    public void showMonth(int position) {
        currentPosition = position;
        if (getAdapter() == null) {
            requestedPosition = position;
        }
        if (pagerChangeListener != null) {
            pagerChangeListener.onPagerChanged(monthOf(position));
        }
    }

    /** Whether {year, month[, day]} lies between startDate and endDate (both inclusive). */
    public boolean isInRange(int[] date) {
        if (date == null || date.length < 2) return false;
        return compare(date, startDate) >= 0 && compare(date, endDate) <= 0;
    }

    private static int compare(int[] a, int[] b) {
        for (int i = 0; i < 3; i++) {
            // A missing day matches any day of that month.
            if (i >= a.length || i >= b.length) return 0;
            if (a[i] != b[i]) return a[i] < b[i] ? -1 : 1;
        }
        return 0;
    }

    public void setDateBackgrounds(List<Integer> backgrounds) {
        dateBackgrounds = backgrounds != null ? backgrounds : new ArrayList<>();
    }

    public void setOnSingleChooseListener(SingleChooseListener listener) {
        this.singleChooseListener = listener;
    }

    public SingleChooseListener getSingleChooseListener() {
        return singleChooseListener;
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        this.pagerChangeListener = listener;
    }

    public void setItemViewLoadListener(OnItemViewLoadListener listener) {
        this.itemViewLoadListener = listener;
    }

    public OnItemViewLoadListener getItemViewLoadListener() {
        return itemViewLoadListener;
    }

    /** Remembers the tapped day of the current page (ignored with switchChoose). */
    public void setLastClickDay(int day) {
        if (!attrs.switchChoose) {
            lastClickDate[0] = currentPosition;
        }
        lastClickDate[1] = day;
    }

    /** Month pages, built when first shown and kept by position. */
    public final class MonthPagerAdapter extends PagerAdapter {
        public int count;
        public final SparseArray<CalendarMonthView> monthViews = new SparseArray<>();

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int[] month = monthOf(position);
            CalendarMonthView monthView = new CalendarMonthView(container.getContext());
            monthView.setMonth(CalendarView.this, month[0], month[1]);
            monthViews.put(position, monthView);
            container.addView(monthView);
            return monthView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            monthViews.remove(position);
        }
    }
}
