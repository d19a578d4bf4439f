package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.BaseDialogFragment;

/** Dialogs built by code rather than by their own screens. */
public final class DialogHelper {
    private DialogHelper() {
    }

    /** A dialog offering one choice; choosing goes to listener (OnClickDispatcher kind 13). */
    public static class ChoiceDialog extends BaseDialogFragment {
        public Listener listener;

        public interface Listener {
            void onChoose();
        }
    }
}
