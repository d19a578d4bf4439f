package com.ixvonix.lib;

import android.view.View;

/** A view that opens its own info (the "i" button) when tapped (DispatchingClickListener case 1). */
public interface InfoClickHandler {
    void onInfoClick(View view);

    static void onClick(InfoClickHandler host, View view) {
        host.onInfoClick(view);
    }
}
