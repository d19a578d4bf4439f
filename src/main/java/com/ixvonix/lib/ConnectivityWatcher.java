/*
 * Listens for connectivity broadcasts. Once the active network reports connected, it flushes the
 * shared dispatch queue's data and resumes a handler on a background thread. The flush goes
 * through the static ResultHolder.instance, while the resume goes through the holder given to the
 * receiver's constructor.
 */
package com.ixvonix.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.Executors;

public final class ConnectivityWatcher {
    public static final TagLogger log;

    public static final class ConnectivityReceiver extends BroadcastReceiver {
        public final ResultHolder manager;

        public ConnectivityReceiver(ResultHolder resultHolder) {
            this.manager = resultHolder;
        }

        @Override // android.content.BroadcastReceiver
        public final void onReceive(Context context, Intent intent) {
            ConnectivityWatcher.log.debug("onReceive() action=%s ", new Object[]{intent.getAction()});
            TagLogger networkLogger = ConnectivityWatcher.log;
            // When there is no active network, or the network is not connected, the broadcast is
            // ignored.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                // Work runs off the broadcast thread, in a fixed order: data passes through the
                // queue's sink before the handler resumes.
                Executors.newSingleThreadExecutor().execute(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        ResultHolder resultHolder = ResultHolder.instance;
                        DispatchQueue queue = resultHolder.dispatchQueue;
                        queue.sink.flush(queue, resultHolder.data);
                        ConnectivityReceiver.this.manager.handler.resume();
                    }
                });
            }
        }
    }

    static {
        log = new TagLogger(ConnectivityWatcher.class.getSimpleName());
    }
}
