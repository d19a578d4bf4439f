package com.ixvonix.lib;

import android.view.View;

import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * Opens or folds a month of the daily detail list: flips the row's arrow and tells the month
 * listener the new state.
 */
public final class MonthClickListener implements View.OnClickListener {
    public final DailyDetailAdapter.MonthViewHolder holder;
    public final String year;
    public final String month;

    public MonthClickListener(DailyDetailAdapter.MonthViewHolder holder, String year, String month) {
        this.holder = holder;
        this.year = year;
        this.month = month;
    }

    @Override
    public void onClick(View view) {
        holder.selected = !holder.selected;
        holder.arrowView.setImageResource(holder.selected ? R.drawable.ic_daily_legacy_up : R.drawable.ic_daily_legacy_down);
        DailyDetailAdapter.OnMonthSelectListener listener = holder.monthListener;
        if (listener != null) {
            listener.onMonthSelected(year, month, holder.selected);
        }
    }
}
