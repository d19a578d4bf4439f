/*
 * Wraps each given stream in a DecodingInputStream that has its own new StreamDecoder.
 */
package com.ixvonix.lib;

import java.io.InputStream;

public final class StreamWrapperFactory extends StreamWrapper {
    @Override
    public final InputStream wrap(InputStream stream) {
        return new DecodingInputStream(stream, new StreamDecoder());
    }
}
