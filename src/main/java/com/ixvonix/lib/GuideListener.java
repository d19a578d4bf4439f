package com.ixvonix.lib;

/** Told when a guide dialog is closed (by its button or otherwise). */
public interface GuideListener {
    void onClose();
}
