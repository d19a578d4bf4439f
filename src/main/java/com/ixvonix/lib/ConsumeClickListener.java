package com.ixvonix.lib;

import android.view.View;

/** Takes a click and does nothing, so it does not reach the views below (e.g. a popup's outside). */
public final class ConsumeClickListener implements View.OnClickListener {
    public final int kind;

    public ConsumeClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
    }
}
