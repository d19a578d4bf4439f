package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.fragment.app.Fragment;

/** Checks made before loading images into views, and the device's network state. */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /**
     * True when the context can still host an image load: not null and, if it is (or wraps) an
     * activity, that activity is neither finishing nor destroyed.
     */
    public static boolean isUsable(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                return !activity.isFinishing() && !activity.isDestroyed();
            }
            if (!(context instanceof ContextWrapper)) {
                return true;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                return true;
            }
            context = base;
        }
        return false;
    }

    /** True when the fragment is added, not detached or removing, and its activity is usable. */
    public static boolean isUsable(Fragment fragment) {
        return fragment != null && fragment.isAdded() && !fragment.isDetached() && !fragment.isRemoving()
                && isUsable(fragment.getActivity());
    }

    /** True when the device has a connected network. */
    @SuppressWarnings("deprecation")
    public static boolean hasActiveNetwork(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
