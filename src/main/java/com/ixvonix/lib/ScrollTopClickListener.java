package com.ixvonix.lib;

import android.view.View;

/**
 * The "scroll to top" button of a tab: a tab fragment goes back as if its tab were tapped again,
 * any other fragment scrolls its list to the start.
 */
public final class ScrollTopClickListener implements View.OnClickListener {
    public final BaseFragment fragment;
    public final int index;

    public ScrollTopClickListener(BaseFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (fragment instanceof BaseTabFragment) {
            ((BaseTabFragment) fragment).onTabReselected();
            view.setVisibility(View.GONE);
        } else {
            fragment.scrollToTop();
        }
    }
}
