/*
 * Supplies objects to the Smaato dependency registry. The kind given at construction picks which
 * DiPlayerLayer builder runs on every get: 0 selects n and any other value selects o.
 */
package com.ixvonix.lib;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class DiPlayerLayerFactory implements ClassFactory {
    public final int kind;

    public DiPlayerLayerFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(DiConstructor diRegistry) {
        switch (this.kind) {
            case 0:
                return DiPlayerLayer.n(diRegistry);
            default:
                return DiPlayerLayer.o(diRegistry);
        }
    }
}
