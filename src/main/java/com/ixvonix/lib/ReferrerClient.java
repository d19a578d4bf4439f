/*
 * Wraps one InstallReferrerClient built from the given context and forwards each call to it
 * unchanged. A caller starts the connection with a state listener, reads the referrer details once
 * the connection is ready, and ends the connection when done. Reading the details can throw
 * RemoteException.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

/** The Play install-referrer client (com.android.installreferrer) under the name the app uses. */
public final class ReferrerClient {
    private final InstallReferrerClient client;

    public ReferrerClient(Context context) {
        this.client = InstallReferrerClient.newBuilder(context).build();
    }

    public void startConnection(InstallReferrerStateListener listener) {
        client.startConnection(listener);
    }

    public boolean isReady() {
        return client.isReady();
    }

    public ReferrerDetails getInstallReferrer() throws RemoteException {
        return client.getInstallReferrer();
    }

    public void endConnection() {
        client.endConnection();
    }
}
