/*
 * An ObjectEncoder that never encodes: each call throws EncodingException naming the value's
 * canonical class name.
 */
package com.ixvonix.lib;

public final class UnknownTypeEncoder implements ObjectEncoder {
    @Override
    public final void encode(Object value, Object context) {
        EncoderContext encoderContext = (EncoderContext) context;
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}
