/*
 * Turns each MediaDrm event into a message, with the event code as what and the session id as obj,
 * and sends it to the handler y of the dispatcher's enclosing instance.
 */
package com.ixvonix.lib;

import android.media.MediaDrm;

/**
 * Posts MediaDrm events to the handler of the owning DRM session manager.
 */
public final class DrmEventForwarder implements MediaDrm.OnEventListener {
    public final com.google.android.exoplayer2.drm.j sessionManager;
    public final com.google.android.exoplayer2.drm.i.b dispatcher;

    public DrmEventForwarder(com.google.android.exoplayer2.drm.j sessionManager,
            com.google.android.exoplayer2.drm.b.a dispatcher) {
        this.sessionManager = sessionManager;
        this.dispatcher = dispatcher;
    }

    /**
     * extra and data are dropped, so the handler sees only the event code and session id.
     */
    @Override
    public final void onEvent(MediaDrm mediaDrm, byte[] sessionId, int event, int extra, byte[] data) {
        ((com.google.android.exoplayer2.drm.b.a) dispatcher).this$0.y.obtainMessage(event, sessionId).sendToTarget();
    }
}
