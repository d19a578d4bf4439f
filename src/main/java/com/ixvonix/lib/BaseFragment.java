package com.ixvonix.lib;

import androidx.fragment.app.Fragment;

/** The base of the app's screen fragments. */
public abstract class BaseFragment extends Fragment {
    /** Scrolls the fragment's list back to its start; screens with a list override it. */
    public void scrollToTop() {
    }

    /** Told when a screen's data was refreshed (for example a picture's unlock state). */
    public abstract static class OnRefreshListener {
        public abstract void onRefresh();
    }
}
