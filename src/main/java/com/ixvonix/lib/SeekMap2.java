/*
 * Extends SeekMapBase with a data end position and a getTimeUs lookup. The nested
 * UnseekableSeekMap answers -1 for the end position and 0 for every time.
 */
package com.ixvonix.lib;

public interface SeekMap2 extends SeekMapBase {

    final class UnseekableSeekMap extends SeekMapBase.Base implements SeekMap2 {
        @Override // com.ixvonix.lib.SeekMap2
        public final long getDataEndPosition() {
            return -1;
        }

        @Override // com.ixvonix.lib.SeekMap2
        public final long getTimeUs(long j) {
            return 0;
        }

        public UnseekableSeekMap() {
            super(-9223372036854775807L);
        }
    }

    long getDataEndPosition();

    long getTimeUs(long j);
}
