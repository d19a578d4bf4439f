// Stand-in for Google Sign-In (play-services-auth, not in the build). Nobody is signed in unless a
// test calls signInForTest itself; a sign-in result then carries that account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    static GoogleSignInAccount account;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return account;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (account == null) {
            return Task.forException(new IllegalStateException("sign-in was not completed"));
        }
        return Task.forResult(account);
    }

    /** For tests: the account the next sign-in hands back. */
    public static void signInForTest(GoogleSignInAccount signedIn) {
        account = signedIn;
    }
}
