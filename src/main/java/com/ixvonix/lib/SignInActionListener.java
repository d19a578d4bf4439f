package com.ixvonix.lib;

/** Told how a sign-in prompt ended: skipped, closed, or with the user signed in. */
public interface SignInActionListener {
    void onSkip();

    void onDismiss();

    void onSignedIn();
}
