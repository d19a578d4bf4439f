package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** One pack of the event store: shows its price; locked once bought (or when props are unlimited). */
public class EventStorePropsView extends AppCompatTextView {
    private boolean locked;
    private String price = "";

    public EventStorePropsView(Context context) {
        this(context, null);
    }

    public EventStorePropsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPrice(String price) {
        this.price = price == null ? "" : price;
        setText(this.price);
    }

    /** A locked pack cannot be bought again: it is dimmed and its click does nothing. */
    public void setLock(boolean locked) {
        this.locked = locked;
        setAlpha(locked ? 0.4f : 1f);
    }

    public boolean isPurchased() {
        return locked;
    }
}
