package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.BaseDialogFragment;

public final class DialogDismissHandler implements BaseDialogFragment.DismissListener {
    @Override
    public final void onDismiss() {
        DialogState holder = DialogStateHolder.state;
        DialogStateHolder.state.onDialogDismissed();
    }
}
