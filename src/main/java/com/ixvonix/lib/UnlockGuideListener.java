package com.ixvonix.lib;

/** Told when the user taps "go" on the unlock guide dialog. */
public interface UnlockGuideListener {
    void onGo();
}
