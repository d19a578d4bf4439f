package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

/** Task card of the Easter event (preview, loading, lock overlay from EventTaskView). */
public class EasterTaskView extends EventTaskView {
    public EasterTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
