package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * The empty state of a list: a title, a subtitle and one button ("Start now" / retry) whose
 * click the screen sets. Built in code, so it needs no layout of its own.
 */
public class NoDataView extends LinearLayout {
    protected final TextView titleView;
    protected final TextView subtitleView;
    protected final TextView button;

    public NoDataView(Context context) {
        this(context, null);
    }

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        titleView.setGravity(Gravity.CENTER);
        subtitleView = new TextView(context);
        subtitleView.setGravity(Gravity.CENTER);
        button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setPadding(pad, pad / 2, pad, pad / 2);
        button.setText(R.string.no_data_button);
        button.setVisibility(GONE);
        addView(titleView);
        addView(subtitleView);
        addView(button);
    }

    /** Shows the given title and subtitle (0 hides that line). */
    public void setMessages(int titleResId, int subtitleResId) {
        setLine(titleView, titleResId);
        setLine(subtitleView, subtitleResId);
    }

    private static void setLine(TextView view, int resId) {
        if (resId == 0) {
            view.setVisibility(GONE);
        } else {
            view.setText(resId);
            view.setVisibility(VISIBLE);
        }
    }

    /** The list cells on screen when this view was bound (first and last position). */
    public int rangeFirst = -1;
    public int rangeLast = -1;

    public void setRange(int first, int last) {
        rangeFirst = first;
        rangeLast = last;
    }

    /** The button shows once it has a listener. */
    public void setButtonOnClickListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
        button.setVisibility(listener == null ? GONE : VISIBLE);
    }
}
