// Stand-in for com.google.android.flexbox:flexbox (not on this build's classpath): its layout manager,
// laid out as wrapping rows of four cells.
package com.google.android.flexbox;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class FlexboxLayoutManager extends GridLayoutManager {
    public FlexboxLayoutManager(Context context) {
        super(context, 4);
    }
}
