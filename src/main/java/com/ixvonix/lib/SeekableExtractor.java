/*
 * Extractor that reads from media3 input, can start a seek at a position, and may expose a
 * SeekMap.
 */
package com.ixvonix.lib;

import androidx.annotation.Nullable;

import io.bidmachine.media3.extractor.ExtractorInput;
import io.bidmachine.media3.extractor.SeekMap;

import java.io.IOException;

public interface SeekableExtractor {
    @Nullable
    SeekMap createSeekMap();

    long read(ExtractorInput extractorInput) throws IOException;

    void startSeek(long position);
}
