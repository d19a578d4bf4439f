package com.norsalix.art.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.ActionClickListener2;

import java.util.concurrent.TimeUnit;

/**
 * The seven days of the check-in week. The week starts on the day of the first check-in; each day
 * can be checked in once, by the "check" button of today's row.
 */
public final class CheckinAdapter extends RecyclerView.Adapter<CheckinAdapter.DayHolder> {
    public static final int DAYS = 7;
    private static final String PREFS = "misc_prefs";
    private static final String PREF_START_DAY = "prefCheckinStartDay";
    private static final String PREF_CHECKED = "prefCheckinDayChecked_";

    public static final Companion Companion = new Companion();

    public final Context context;

    public CheckinAdapter(Context context) {
        this.context = context;
    }

    public static final class Companion {
        private Companion() {
        }

        /** Today's day of the check-in week, 1 to 7 (1 before the first check-in). */
        public int getCheckinDay(Context context) {
            long start = prefs(context).getLong(PREF_START_DAY, -1L);
            if (start < 0) {
                return 1;
            }
            long elapsed = today() - start;
            if (elapsed >= DAYS) {
                SharedPreferences.Editor editor = prefs(context).edit();
                editor.putLong(PREF_START_DAY, start + elapsed / DAYS * DAYS);
                for (int day = 1; day <= DAYS; day++) {
                    editor.remove(PREF_CHECKED + day);
                }
                editor.apply();
            }
            return (int) (elapsed % DAYS) + 1;
        }
    }

    private static long today() {
        return TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis());
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, 0);
    }

    public boolean isChecked(int day) {
        return prefs(context).getBoolean(PREF_CHECKED + day, false);
    }

    /** Checks [day] in (the first check-in starts the week) and redraws the days. */
    public void checkin(int day) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (prefs.getLong(PREF_START_DAY, -1L) < 0) {
            editor.putLong(PREF_START_DAY, today());
        }
        editor.putBoolean(PREF_CHECKED + day, true).apply();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return DAYS;
    }

    @NonNull
    @Override
    public DayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DayHolder(new AppCompatTextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull DayHolder holder, int position) {
        int day = position + 1;
        boolean today = day == Companion.getCheckinDay(context);
        boolean checked = isChecked(day);
        holder.text.setText(String.valueOf(day));
        holder.text.setSelected(checked);
        holder.text.setEnabled(today && !checked);
        holder.itemView.setOnClickListener(today && !checked ? new ActionClickListener2(2, holder.itemView, this) : null);
    }

    public static final class DayHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView text;

        public DayHolder(@NonNull AppCompatTextView text) {
            super(text);
            this.text = text;
        }
    }
}
