package com.ixvonix.lib;

/** Told what the user did with the calendar guide dialog. */
public interface CalendarGuideListener {
    void onConfirm();

    void onCancel();

    void onDismiss();
}
