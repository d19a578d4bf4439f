package com.norsalix.art.activity.fragment;

import androidx.core.widget.NestedScrollView;

/**
 * A dialog whose content scrolls; scrollToBottom posts DispatchRunnable5 action 8, which scrolls
 * scrollView to its end once laid out.
 */
public class ScrollDialogFragment extends BaseDialogFragment {
    public NestedScrollView scrollView;

    public void scrollToBottom() {
        if (scrollView != null) scrollView.post(new com.ixvonix.lib.DispatchRunnable5(this, 8));
    }
}
