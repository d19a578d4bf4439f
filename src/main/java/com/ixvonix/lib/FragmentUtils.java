package com.ixvonix.lib;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** Fragment state checks. */
public final class FragmentUtils {
    private FragmentUtils() {
    }

    /** True while the fragment is added to a live (not finishing or destroyed) activity. */
    public static boolean isAlive(Fragment fragment) {
        if (fragment == null || !fragment.isAdded() || fragment.isDetached() || fragment.isRemoving()) {
            return false;
        }
        FragmentActivity activity = fragment.getActivity();
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
