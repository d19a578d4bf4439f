/*
 * Writes a value into the encoding context by casting it to String and adding it.
 */
package com.ixvonix.lib;

import java.io.IOException;

public final class StringEncoder implements TypeEncoder {
    @Override
    public final void encode(Object value, Object context) throws IOException {
        ((EncodingContext) context).add((String) value);
    }
}
