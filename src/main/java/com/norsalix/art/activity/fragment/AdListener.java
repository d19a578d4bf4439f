package com.norsalix.art.activity.fragment;

/**
 * The host of a daily-badge or remove-mark dialog, held by the dialog for its reward-ad flow.
 * The dialogs only keep it; no event is sent to it yet.
 */
public interface AdListener {
    /** The dialog's "watch an ad" button was tapped. */
    default void onConfirm() {
    }

    /** The dialog opened. */
    default void onOpen() {
    }

    /** The dialog was closed without confirming. */
    default void onCancel() {
    }
}
