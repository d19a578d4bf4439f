package com.ixvonix.lib;

import android.view.ViewGroup;

/** The splash screen's views, released when the splash is destroyed. */
public final class SplashLayoutHolder {
    /** The root of the splash layout (v_splash_layout). */
    public ViewGroup allContainer;
}
