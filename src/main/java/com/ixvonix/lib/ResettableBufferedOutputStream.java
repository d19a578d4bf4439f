/*
 * Buffered output stream whose underlying stream can be swapped after close, so one buffer is
 * reused across outputs. reset asserts that close has already run.
 */
package com.ixvonix.lib;

import io.bidmachine.media3.common.util.Assertions;
import io.bidmachine.media3.common.util.UnstableApi;
import io.bidmachine.media3.common.util.Util;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@UnstableApi
public final class ResettableBufferedOutputStream extends BufferedOutputStream
{
    private boolean closed;
    
    public ResettableBufferedOutputStream(final OutputStream outputStream) {
        super(outputStream);
    }
    
    public ResettableBufferedOutputStream(final OutputStream outputStream, final int i) {
        super(outputStream, i);
    }
    
    @Override
    public void close() throws IOException {
        this.closed = true;
        Throwable o;
        // Both flush and the inner close are attempted. The first failure is kept and rethrown
        // unchecked after both, so the inner stream is closed even when flushing fails.
        try {
            this.flush();
            o = null;
        }
        catch (Throwable t) {
            o = t;
        }
        try {
            this.out.close();
        }
        catch (Throwable t) {
            if (o == null) {
                o = t;
            }
        }
        if (o != null) {
            Util.sneakyThrow(o);
        }
    }
    
    public void reset(final OutputStream out) {
        Assertions.checkState(this.closed);
        this.out = out;
        // Zeroing count drops any bytes a failed flush left in the buffer, so they are never
        // written to the new stream.
        this.count = 0;
        this.closed = false;
    }
}
