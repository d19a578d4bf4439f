/*
 * Handles the reply message from a bound platform service. When the message id matches the
 * connection's expected reply, it delivers the data bundle, or null if the bundle carries an error
 * type, and then unbinds the connection.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public final class ServiceResultHandler extends Handler {
    public final PlatformServiceConnection connection;

    public ServiceResultHandler(PlatformServiceConnection connection) {
        this.connection = connection;
    }

    @Override
    public final void handleMessage(Message message) {
        // Does nothing while CrashShield flags this handler, and passes any throwable to
        // CrashShield instead of letting it escape.
        if (!CrashShield.isCrashing(this)) {
            try {
                PlatformServiceConnection connection = this.connection;
                if (message.what == connection.replyMessageId) {
                    Bundle data = message.getData();
                    if (data.getString("com.facebook.platform.status.ERROR_TYPE") != null) {
                        connection.deliverResult(null);
                    } else {
                        connection.deliverResult(data);
                    }
                    // unbindService throws IllegalArgumentException when the connection is no
                    // longer bound, and that exception is ignored here.
                    try {
                        connection.context.unbindService(connection);
                    } catch (IllegalArgumentException unused) {
                        // the service was already unbound
                    }
                }
            } catch (Throwable th) {
                CrashShield.handleThrowable(this, th);
            }
        }
    }
}
