package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

/** Task card of the furious-racing event (preview, loading, lock overlay from EventTaskView). */
public class FuriousRacingTaskView extends EventTaskView {
    public FuriousRacingTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
