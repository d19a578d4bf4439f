package com.ixvonix.lib;

/**
 * The close action of a guide dialog's close button: it tells the guide's listener, which closes
 * the guide and goes on with what the guide was shown before.
 */
public final class DialogActions {
    public final GuideListener callback;

    public DialogActions(GuideListener callback) {
        this.callback = callback;
    }
}
