/*
 * Stateless factory that produces a new VolumeChangeContentObserver typed as VolumeChange, with no
 * registry lookups.
 */
package com.unity3d.services.core.di;

import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Lambda;
import com.unity3d.services.core.device.VolumeChange;
import com.unity3d.services.core.device.VolumeChangeContentObserver;

import org.jetbrains.annotations.NotNull;

final class ServiceProvider$initialize$1$135 extends Lambda<VolumeChange> implements Function0<VolumeChange> {
    /**
     * Single shared instance, created when the class is initialised; it carries no state.
     */
    public static final ServiceProvider$initialize$1$135 INSTANCE = new ServiceProvider$initialize$1$135();

    @Override
    @NotNull
    public final VolumeChange invoke() {
        // Each call creates a separate observer object.
        return new VolumeChangeContentObserver();
    }

    public ServiceProvider$initialize$1$135() {
        super(0);
    }
}
