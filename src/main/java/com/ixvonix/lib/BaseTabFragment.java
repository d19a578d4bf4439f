package com.ixvonix.lib;

/** A fragment shown as a tab of the main screen. */
public abstract class BaseTabFragment extends BaseFragment {
    /** Called when the user taps the tab that is already selected. */
    public void onTabReselected() {
    }
}
