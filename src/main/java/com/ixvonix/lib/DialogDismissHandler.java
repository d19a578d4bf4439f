package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.BaseDialogFragment;

/** A popup of the session's queue closed: the queue goes on. */
public final class DialogDismissHandler implements BaseDialogFragment.OnDismissListener {
    @Override
    public final void onDismiss() {
        PopupQueue.showNext();
    }
}
