/*
 * Forwards a sign-out callback to the LogoutDialog's ConfirmListener, reading it at call time, so
 * a listener set later is used and a null one ignores the event.
 */
package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.PreferenceLogger;

public final class LogoutConfirmCallback implements PreferenceLogger.SignOutListener {
    public final LogoutDialog dialog;

    public LogoutConfirmCallback(LogoutDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onSignedOut() {
        LogoutDialog.ConfirmListener listener = this.dialog.listener;
        if (listener != null) {
            listener.onLogoutConfirmed();
        }
    }
}
