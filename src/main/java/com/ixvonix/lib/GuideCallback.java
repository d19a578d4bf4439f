package com.ixvonix.lib;

/** Answer of the news-module guide dialog: the user tapped its "go" button. */
public interface GuideCallback {
    void onGo();

    /** The user closed the dialog instead (OnClickDispatcher kind 2). */
    default void onClose() {
    }
}
