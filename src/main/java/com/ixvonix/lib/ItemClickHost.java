package com.ixvonix.lib;

import android.view.View;

/** A view or holder that handles the clicks on its own item (ClickHandler3 action 3). */
public interface ItemClickHost {
    void onItemClick(View view);

    static void handleClick(ItemClickHost host, View view) {
        host.onItemClick(view);
    }
}
