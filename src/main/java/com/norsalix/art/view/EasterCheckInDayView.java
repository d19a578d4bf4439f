package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.ViewClickListener;

import java.util.Calendar;
import java.util.Set;

/**
 * One day of the Easter check-in row: its date (month/day, set by the page) and its state. A tap
 * on today checks in; a tap on a missed day asks for a makeup check-in; other days do nothing.
 */
public final class EasterCheckInDayView extends LinearLayout {
    public static final int stableFlag = 0;
    /** Past day not checked in (makeup possible). */
    public static final int STATE_MISSED = 0;
    public static final int STATE_CHECKED = 1;
    /** Today, not checked in yet. */
    public static final int STATE_TODAY = 2;
    public static final int STATE_FUTURE = 3;
    public static final String CHECK_IN_DATES_KEY = "pref2024EasterCheckInDateSet";

    public interface Listener {
        /** normal is true for today's check-in, false for a makeup of a missed day. */
        void onCheckIn(EasterCheckInDayView view, boolean normal);
    }

    /** The listener as the click dispatcher (ViewClickListener) holds it. */
    public interface CheckInListener extends Listener {
    }

    public int month;
    public int day;
    public int state = STATE_FUTURE;
    public CheckInListener listener;
    private final TextView dateText;
    private final TextView stateText;

    public EasterCheckInDayView(Context context) {
        this(context, null);
    }

    public EasterCheckInDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        dateText = new TextView(context);
        dateText.setTypeface(Typeface.DEFAULT_BOLD);
        dateText.setGravity(Gravity.CENTER);
        stateText = new TextView(context);
        stateText.setGravity(Gravity.CENTER);
        addView(dateText);
        addView(stateText);
        setOnClickListener(new ViewClickListener(this, 6));
    }

    public void setListener(Listener listener) {
        this.listener = listener == null ? null
                : listener instanceof CheckInListener ? (CheckInListener) listener : listener::onCheckIn;
    }

    /** The key of this day in the checked-in set, e.g. "4-2". */
    public String getDate() {
        return month + "-" + day;
    }

    /** Reads the checked-in days and today's date again and shows the resulting state. */
    public void refresh() {
        Set<String> checked = SetPrefsKt.getStringSet(getContext(), CHECK_IN_DATES_KEY);
        Calendar today = Calendar.getInstance();
        int todayKey = (today.get(Calendar.MONTH) + 1) * 100 + today.get(Calendar.DAY_OF_MONTH);
        int thisKey = month * 100 + day;
        if (checked.contains(getDate())) {
            state = STATE_CHECKED;
        } else if (thisKey == todayKey) {
            state = STATE_TODAY;
        } else if (thisKey < todayKey) {
            state = STATE_MISSED;
        } else {
            state = STATE_FUTURE;
        }
        dateText.setText(month + "/" + day);
        stateText.setText(state == STATE_CHECKED ? "\u2713" : state == STATE_TODAY ? "+2" : state == STATE_MISSED ? "\u21bb" : "");
        setAlpha(state == STATE_FUTURE ? 0.5f : 1f);
    }
}
