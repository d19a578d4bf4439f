package com.ixvonix.lib;

import com.google.android.ump.FormError;

/** The ad consent (User Messaging Platform) flow of the app. */
public final class ConsentManager {
    private ConsentManager() {
    }

    /** Told once consent gathering ends; the error is null when it succeeded. */
    public interface OnConsentGatheringCompleteListener {
        void onConsentGatheringComplete(FormError error);
    }
}
