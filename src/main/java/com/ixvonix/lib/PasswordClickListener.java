package com.ixvonix.lib;

import android.view.View;

/**
 * Taken by the password panel so that touches on it do not reach the tools behind it.
 */
public final class PasswordClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
