package com.norsalix.art.activity.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the screens that end with a yes/no result (a purchase, a login) and tell a listener.
 */
public class ResultFragment extends Fragment {
    public OnResultListener resultListener;

    public interface OnResultListener {
        void onResult(boolean result);
    }

    /** Tells the listener, if any, how the screen ended. */
    public void deliverResult(boolean result) {
        if (resultListener != null) resultListener.onResult(result);
    }
}
