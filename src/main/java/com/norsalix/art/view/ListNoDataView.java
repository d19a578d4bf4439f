package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

/** The empty state of a paged list, whose texts can take the list's own colour. */
public class ListNoDataView extends NoDataView {
    public static final int DEFAULT_VALUE = 0;

    public ListNoDataView(Context context) {
        this(context, null);
    }

    public ListNoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        button.setText(com.paint.by.numbers.coloring.pages.christmas.R.string.no_data_retry);
    }

    public void setTextColor(int color) {
        titleView.setTextColor(color);
        subtitleView.setTextColor(color);
        button.setTextColor(color);
    }
}
