package com.norsalix.art.activity.fragment;

/** Asks to confirm; the confirm button tells listener, then closes (OnClickDispatcher kind 4). */
public class ConfirmDialog extends BaseDialogFragment {
    public Listener listener;

    public interface Listener {
        void onConfirm();
    }
}
