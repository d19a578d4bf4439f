package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.BaseDialogFragment;

/** Shows a badge task; "view other badge task" goes to listener (OnClickDispatcher kind 11). */
public class BadgeTaskDialog extends BaseDialogFragment {
    public Listener listener;

    public interface Listener {
        void onViewOtherBadgeTask();
    }
}
