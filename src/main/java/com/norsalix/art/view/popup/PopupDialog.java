package com.norsalix.art.view.popup;

import com.norsalix.art.activity.fragment.BaseDialogFragment;

/** A pop-up with one action button; the click goes to listener (OnClickDispatcher kind 10). */
public class PopupDialog extends BaseDialogFragment {
    public Listener listener;

    public interface Listener {
        void onButtonClick();
    }
}
