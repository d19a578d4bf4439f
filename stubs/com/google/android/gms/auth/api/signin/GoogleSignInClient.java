// Stand-in for Google Sign-In's client (play-services-auth, not in the build). Its sign-in intent
// names an activity no app here answers, so nobody gets signed in through it.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public final class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent(ACTION_SIGN_IN);
        intent.putExtra("server_client_id", options.serverClientId);
        intent.putExtra("request_email", options.email);
        return intent;
    }

    public Task<Void> signOut() {
        GoogleSignIn.account = null;
        return Task.forResult(null);
    }
}
