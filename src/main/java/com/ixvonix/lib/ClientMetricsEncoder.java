/*
 * Serializes a ClientMetrics value as a single field: its metrics go into the encoder context
 * under the key "clientMetrics", using the shared INSTANCE.
 */
package com.ixvonix.lib;

import java.io.IOException;

public final class ClientMetricsEncoder implements ValueEncoder {
    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();
    public static final FieldKey clientMetricsKey = FieldKey.of("clientMetrics");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ClientMetrics clientMetrics = (ClientMetrics) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        // Both arguments are cast unchecked; any other types throw ClassCastException.
        encoderContext.add(clientMetricsKey, clientMetrics.getMetrics());
    }
}
