/*
 * Reads a count from the first property byte of a coder's config and uses it both as the reported
 * size and as the argument for the StreamFilter that wraps the input in decode.
 */
package com.ixvonix.lib;

import java.io.InputStream;

public final class ByteHeaderSizeReader extends StreamCoder {

    @Override
    public final InputStream decode(final String s, final InputStream inputStream, final long n, final CoderConfig config, final byte[] array) throws CoderException {
        final byte[] properties = config.properties;
        // The byte is read unsigned and one is added. So 0xFF gives 256, 0 gives 1, and null or
        // empty properties also give 1.
        int n2 = 1;
        if (properties != null && properties.length != 0) {
            n2 = 1 + (properties[0] & 0xFF);
        }
        return new StreamFilter(n2).wrap(inputStream);
    }

    @Override
    public final Object getSize(final CoderConfig config) {
        final byte[] properties = config.properties;
        int n = 1;
        if (properties != null && properties.length != 0) {
            n = 1 + (properties[0] & 0xFF);
        }
        return n;
    }

    public ByteHeaderSizeReader() {
        super(Number.class);
    }
}
