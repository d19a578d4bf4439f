package com.ixvonix.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A tappable list row; a tap reaches {@link #callback} (through ViewClickHandler2 case 22). */
public class ListItemView extends FrameLayout {
    public static final int DEFAULT_KEY = 0;

    public ListItemAdapter.Callback callback;

    public ListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ViewClickHandler2(this, 22));
    }
}
