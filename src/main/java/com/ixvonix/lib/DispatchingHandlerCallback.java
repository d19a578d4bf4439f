/*
 * Handler callback that sends each message to one of two static handlers, chosen by a code fixed
 * at construction. Code 0 passes the cast target to DownloadHelper.e.a, and any other code passes
 * it to ConcatenatingMediaSource2.b.
 */
package com.ixvonix.lib;

import android.os.Handler;
import android.os.Message;

import io.bidmachine.media3.exoplayer.offline.DownloadHelper;
import io.bidmachine.media3.exoplayer.source.ConcatenatingMediaSource2;

public final class DispatchingHandlerCallback implements Handler.Callback {
    public DispatchingHandlerCallback(Object obj, int i) {
        this.code = i;
        this.target = obj;
    }

    @Override
    public final boolean handleMessage(Message message) {
        int i = this.code;
        Object obj = this.target;
        // The target must match the type for its code, or the cast throws ClassCastException. The
        // chosen handler's boolean is returned unchanged.
        switch (i) {
            case 0:
                return DownloadHelper.e.a((DownloadHelper.e) obj, message);
            default:
                return ConcatenatingMediaSource2.b((ConcatenatingMediaSource2) obj, message);
        }
    }

    public final int code;
    public final Object target;
}
