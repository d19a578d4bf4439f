// Stand-in for Firebase Auth's user (firebase-auth, not served).
package com.google.firebase.auth;

import android.net.Uri;

public final class FirebaseUser {
    private final String uid;
    private final String displayName;

    FirebaseUser(String uid, String displayName) {
        this.uid = uid;
        this.displayName = displayName;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * This stub always gives null, whatever the account's photo.
     */
    public Uri getPhotoUrl() {
        return null;
    }
}
