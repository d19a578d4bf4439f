// Stand-in for Firebase Auth (firebase-auth, not served). Nobody is signed in: a Google credential
// signs in only when it carries an id token, which only a test's own sign-in provides.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential == null || credential.idToken == null || credential.idToken.isEmpty()) {
            return Task.forException(new IllegalArgumentException("invalid credential"));
        }
        currentUser = new FirebaseUser("google:" + Integer.toHexString(credential.idToken.hashCode()), null);
        return Task.forResult(new AuthResult(currentUser));
    }

    public void signOut() {
        currentUser = null;
    }
}
