/*
 * Supplies a value by calling one of two static factories chosen by switching_field, with both
 * stored objects as arguments. Value 0 calls SimpleBasePlayer.u with a State and a Size. Any other
 * value calls DefaultMediaSourceFactory.a.b with a Class and a DataSource.Factory.
 */
package com.ixvonix.lib;

import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.Size;
import io.bidmachine.media3.datasource.DataSource;
import io.bidmachine.media3.exoplayer.source.DefaultMediaSourceFactory;

public final class ProviderDispatcher implements ValueSupplier {
    public final int switching_field;
    public final Object TryPutNoCopy;
    public final Object getMin;

    public ProviderDispatcher(int i, Object obj, Object obj2) {
        this.switching_field = i;
        this.TryPutNoCopy = obj;
        this.getMin = obj2;
    }

    @Override
    public final Object get() {
        int i = this.switching_field;
        if (i == 0) {
            // Nothing is cached, so each get() makes a fresh call.
            return SimpleBasePlayer.u((SimpleBasePlayer.State) this.TryPutNoCopy, (Size) this.getMin);
        }
        return DefaultMediaSourceFactory.a.b((Class) this.TryPutNoCopy, (DataSource.Factory) this.getMin);
    }
}
