// Stand-in for the User Messaging Platform SDK (not served): only what this app's code names; no consent work happens.
package com.google.android.ump;

public interface ConsentInformation {
    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
