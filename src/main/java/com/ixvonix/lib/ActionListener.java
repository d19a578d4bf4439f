package com.ixvonix.lib;

/** The action button of an ActionDialogFragment was clicked. */
public interface ActionListener {
    void onAction();
}
