// Stand-in for Fetch2's OutputResourceWrapper (the Fetch2 download library is not served): where a
// download's bytes are written. No download happens here.
package com.ixvonix.lib;

import java.io.IOException;

public interface OutputWriter {
    void seek(long position) throws IOException;

    void write(byte[] buffer, int length) throws IOException;
}
