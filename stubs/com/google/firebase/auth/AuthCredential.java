// Stand-in for Firebase Auth's credential (firebase-auth, not served).
package com.google.firebase.auth;

public final class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
