/*
 * Player error that wraps an IllegalStateException with its optional player source; the surface
 * argument may be null and is not stored.
 */
package com.ixvonix.lib;

import android.view.Surface;

import androidx.annotation.Nullable;

public final class SurfaceStateException extends PlayerException {
    public SurfaceStateException(IllegalStateException stateException, @Nullable PlayerSource playerSource, @Nullable Surface surface) {
        super(stateException, playerSource);
        // The results of these calls are not used.
        System.identityHashCode(surface);
        if (surface != null) {
            surface.isValid();
        }
    }
}
