package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

/** Task card of the princess event; the task last unlocked with hearts is highlighted. */
public class PrincessEventTaskView extends EventTaskView {
    public PrincessEventTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHighlight(boolean highlight) {
        setSelected(highlight);
        float scale = highlight ? 1.05f : 1f;
        animate().scaleX(scale).scaleY(scale).setDuration(200).start();
    }
}
