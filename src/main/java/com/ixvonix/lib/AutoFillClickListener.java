package com.ixvonix.lib;

import android.view.View;

/**
 * Developer screen button: the paint bucket fills every region of the chosen colour
 * (prefAutoFillBucket).
 */
public final class AutoFillClickListener implements View.OnClickListener {
    public final int index;

    public AutoFillClickListener(int index) {
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        SetPrefsKt.putBoolean(view.getContext(), "prefAutoFillBucket", true);
        ToastHelper.Companion.makeText(view.getContext(), "Enable auto fill bucket", 0).show();
    }
}
