/*
 * Each get creates a new, not yet started HandlerThread whose name joins the ExoPlayer
 * MediaCodecAsyncAdapter prefix and trackId; the caller must start it.
 */
package com.ixvonix.lib;

import android.os.HandlerThread;

public final class HandlerThreadSupplier implements ValueSupplier {
    public final int trackId;

    public HandlerThreadSupplier(int trackId) {
        this.trackId = trackId;
    }

    @Override
    public final Object get() {
        int id = this.trackId;
        return new HandlerThread(StringUtil.concat(id, "ExoPlayer:MediaCodecAsyncAdapter:"));
    }
}
