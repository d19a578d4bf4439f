package com.norsalix.art.activity.fragment;

import android.content.Context;

import androidx.annotation.NonNull;

/** The strip of theme (puzzle) events; the new event page shows wider cells. */
public class ThemeEventAdapter extends CardEventListAdapter {
    /** A tap on a theme event. */
    public interface Listener extends CardEventListAdapter.Listener {
    }

    public final boolean newUi;

    public ThemeEventAdapter(@NonNull Context context, boolean newUi) {
        super(context);
        this.newUi = newUi;
    }

    @Override
    protected float cellWidthDp() {
        return newUi ? 200f : 160f;
    }
}
