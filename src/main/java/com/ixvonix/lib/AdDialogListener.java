package com.ixvonix.lib;

/** The host of the daily ad popup: "Get" earns more with a video, "Gallery" goes to the gallery. */
public interface AdDialogListener {
    void onGalleryClick();

    void onGetClick();
}
