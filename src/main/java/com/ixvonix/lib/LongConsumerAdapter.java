package com.ixvonix.lib;

import com.smaato.sdk.core.util.LongConsumer;
import com.smaato.sdk.core.util.fi.Consumer;

/**
 * A {@link LongConsumer} that passes each value on to a {@link Consumer}.
 */
public final class LongConsumerAdapter implements LongConsumer {

    /**
     * Creates an adapter that forwards every {@link #accept(long)} call.
     *
     * @param consumer The {@link Consumer} that receives the values.
     */
    public LongConsumerAdapter(Consumer consumer) {
        this.consumer = consumer;
    }

    public final Consumer consumer;

    @Override
    public final void accept(long value) {
        // Consumer is raw, so each long is boxed to a Long before it is passed on.
        consumer.accept(value);
    }
}
