/*
 * Reads an FLV stream tag by tag as a state machine: state 1 reads the file header and creates the
 * track readers, 2 skips the previous-tag-size field, 3 reads an 11-byte tag header and 4 hands
 * the tag body to a reader or skips it. read returns 0 after each tag it consumes and -1 when
 * input runs out at a header. init must come first, since read asserts that output is set. The
 * first tag that outputs a sample fixes the timestamp offset for later tags, and seek resets the
 * state.
 */
package com.ixvonix.lib;

import java.io.IOException;

public final class FlvExtractor implements Extractor {
    public ExtractorOutput output;
    public final ParsableByteArray tagDataScratch;
    /**
     * Type byte of the current tag header; 8, 9 and 18 choose the audio, video and script branches
     * of read.
     */
    public int tagType;

    public final TimestampAdjuster2 timestampAdjuster;
    public final ParsableByteArray headerScratch;
    public long timestampOffsetUs;
    public AudioTagPayloadReader audioReader;
    public final ParsableByteArray fileHeaderScratch;
    public int state;

    public final ParsableByteArray tagHeaderScratch;
    /**
     * Holds the tag header's timestamp multiplied by 1000, the base for every sample time.
     */
    public long tagTimestampMs;

    public VideoTagPayloadReader videoReader;
    public boolean timestampOffsetSet;
    public int tagDataSize;
    public int previousTagSize;
    public boolean outputFormatSent;

    public FlvExtractor() {
        this.headerScratch = new ParsableByteArray(4);
        this.fileHeaderScratch = new ParsableByteArray(9);
        this.tagHeaderScratch = new ParsableByteArray(11);
        this.tagDataScratch = new ParsableByteArray();
        this.timestampAdjuster = new TimestampAdjuster2();
        this.state = 1;
    }

    @Override
    public final boolean sniff(ExtractorInput extractorInput) throws IOException {
        byte[] headerBytes = this.headerScratch.data;
        DefaultExtractorInput input = (DefaultExtractorInput) extractorInput;
        input.peekFully(headerBytes, 0, 3, false);
        this.headerScratch.setPosition(0);
        // "FLV" signature
        if (this.headerScratch.readUnsignedInt24() != 4607062) {
            return false;
        }
        // The two bytes after the signature must have no bit of mask 250 set, otherwise the input
        // is rejected.
        input.peekFully(this.headerScratch.data, 0, 2, false);
        this.headerScratch.setPosition(0);
        if ((this.headerScratch.readUnsignedShort() & 250) != 0) {
            return false;
        }
        input.peekFully(this.headerScratch.data, 0, 4, false);
        this.headerScratch.setPosition(0);
        // The header's 4-byte data offset; peeking restarts at 0 and jumps by it, so the 4 bytes
        // found there must read 0 for a match.
        int dataOffset = this.headerScratch.readInt();
        input.peekPosition = 0;
        input.advancePeekPosition(dataOffset, false);
        input.peekFully(this.headerScratch.data, 0, 4, false);
        this.headerScratch.setPosition(0);
        return this.headerScratch.readInt() == 0;
    }

    @Override
    public final int read(ExtractorInput extractorInput, PositionHolder seekPosition) throws IOException {
        boolean hasData = true;
        Assertions.checkNotNull(this.output);
        while (true) {
            int currentState = this.state;
            if (currentState != 1) {
                long offset = 0;
                if (currentState == 2) {
                    // Skipping the previous-tag-size field moves straight on to state 3 within the
                    // same loop, with no return.
                    int bytesToSkip = this.previousTagSize;
                    ((DefaultExtractorInput) extractorInput).skipFully(bytesToSkip);
                    this.previousTagSize = 0;
                    this.state = 3;
                } else if (currentState != 3) {
                    if (currentState != 4) {
                        throw new IllegalStateException();
                    }
                    boolean offsetSet = this.timestampOffsetSet;
                    long timestampUs;
                    // Three cases: with the offset fixed, tag time plus offset; before that, 0
                    // while the timestamp adjuster's duration still equals the constant also
                    // passed to Unseekable, else the tag time unchanged.
                    if (offsetSet) {
                        timestampUs = this.tagTimestampMs + this.timestampOffsetUs;
                    } else if (this.timestampAdjuster.durationUs == -9223372036854775807L) {
                        timestampUs = 0L;
                    } else {
                        timestampUs = this.tagTimestampMs;
                    }
                    int type = this.tagType;
                    boolean tagRead;
                    boolean sampleOutput;
                    if (type == 8 && this.audioReader != null) {
                        if (!this.outputFormatSent) {
                            output.seekMap(new SeekMapBase.Unseekable(-9223372036854775807L));
                            this.outputFormatSent = true;
                        }
                        AudioTagPayloadReader reader = this.audioReader;
                        ParsableByteArray tagData = readTagData(
                                (DefaultExtractorInput)extractorInput);
                        reader.parseHeader(tagData);
                        tagRead = true;
                        sampleOutput = reader.parsePayload(timestampUs, tagData);
                    } else if (type != 9 || this.videoReader == null) {
                        // Script tags are parsed only while no seek map has been sent; when the
                        // parse yields a duration, a seek map from the keyframe positions and
                        // times is sent, otherwise a later audio or video tag sends the unseekable
                        // one.
                        if (type == 18 && !this.outputFormatSent) {
                            TimestampAdjuster2 scriptReader = this.timestampAdjuster;
                            ParsableByteArray tagData = readTagData(
                                    (DefaultExtractorInput)extractorInput);
                            scriptReader.parse(timestampUs, tagData);
                            TimestampAdjuster2 metadataReader = this.timestampAdjuster;
                            long durationUs = metadataReader.durationUs;
                            if (durationUs != -9223372036854775807L) {
                                output.seekMap(new SeekMapImpl(
                                                metadataReader.keyframePositions, metadataReader.keyframeTimesUs, durationUs));
                                this.outputFormatSent = true;
                                tagRead = true;
                                sampleOutput = false;
                            } else {
                                tagRead = true;
                                sampleOutput = false;
                            }
                        } else {
                            // Tags with no matching reader are skipped; tagRead stays false, so
                            // the loop goes on to the next tag instead of returning.
                            int skipSize = this.tagDataSize;
                            ((DefaultExtractorInput) extractorInput).skipFully(skipSize);
                            tagRead = false;
                            sampleOutput = false;
                        }
                    } else {
                        if (!this.outputFormatSent) {
                            output.seekMap(new SeekMapBase.Unseekable(-9223372036854775807L));
                            this.outputFormatSent = true;
                        }
                        VideoTagPayloadReader reader = this.videoReader;
                        ParsableByteArray tagData = readTagData(
                                (DefaultExtractorInput)extractorInput);
                        tagRead = true;
                        // A video sample counts only when both parseHeader and parsePayload return
                        // true; parsePayload is not reached when the header is rejected.
                        sampleOutput = reader.parseHeader(tagData) && reader.parsePayload(timestampUs, tagData);
                    }
                    // The first tag that outputs a sample fixes the offset: with no duration known
                    // and a tag time of 40000, the offset is -40000 so that sample lands at 0;
                    // with a duration known the offset is 0.
                    if (!this.timestampOffsetSet && sampleOutput) {
                        this.timestampOffsetSet = true;
                        if (this.timestampAdjuster.durationUs == -9223372036854775807L) {
                            offset = -this.tagTimestampMs;
                        }
                        this.timestampOffsetUs = offset;
                    }
                    this.previousTagSize = 4;
                    this.state = 2;
                    if (tagRead) {
                        return 0;
                    }
                } else {
                    byte[] headerBytes =this.tagHeaderScratch.data;
                    // If readFully reports no data, hasData is false and read returns -1 after
                    // this step.
                    hasData = ((DefaultExtractorInput)extractorInput).readFully(headerBytes, 0, 11, true);
                    if (hasData) {
                        this.tagHeaderScratch.setPosition(0);
                        this.tagType = this.tagHeaderScratch.readUnsignedByte();
                        this.tagDataSize = this.tagHeaderScratch.readUnsignedInt24();
                        // The timestamp is 24 bits followed by one high byte: high byte 1 and low
                        // part 5 give (16777216 | 5) * 1000 = 16777221000.
                        this.tagTimestampMs = this.tagHeaderScratch.readUnsignedInt24();
                        this.tagTimestampMs =
                                ((this.tagHeaderScratch.readUnsignedByte() << 24)
                                                | this.tagTimestampMs)
                                        * 1000L;
                        this.tagHeaderScratch.skipBytes(3);
                        this.state = 4;
                    }
                }
            } else {
                byte[] headerBytes = fileHeaderScratch.data;
                hasData = (((DefaultExtractorInput)extractorInput).readFully(headerBytes, 0, 9, true));
                if (!hasData) {
                    return -1;
                }
                fileHeaderScratch.setPosition(0);
                fileHeaderScratch.skipBytes(4);
                // Flag bit 4 marks audio and bit 1 marks video; each reader is created once for a
                // present track, and endTracks follows either way.
                int flags = fileHeaderScratch.readUnsignedByte();
                boolean hasAudio = (flags & 4) != 0;
                boolean hasVideo = (flags & 1) != 0;
                if (hasAudio && this.audioReader == null) {
                    this.audioReader =
                            new AudioTagPayloadReader(output.track(8, 1));
                }
                if (hasVideo && this.videoReader == null) {
                    this.videoReader =
                            new VideoTagPayloadReader(output.track(9, 2));
                }
                output.endTracks();
                // The 4-byte data offset minus the 9 header bytes already read, plus the 4-byte
                // previous-tag-size field: an offset of 9 gives 4.
                this.previousTagSize =
                        fileHeaderScratch.readInt() - 9 + 4;
                this.state = 2;
            }
            if (!hasData) {
                return -1;
            }
        }
    }

    @Override
    public final void init(ExtractorOutput extractorOutput) {
        this.output = extractorOutput;
    }

    /**
     * Reuses one scratch buffer: when the tag is larger it is replaced by max(double length, size)
     * bytes, so 100 and 150 give 200 and 100 and 300 give 300; otherwise the position resets to 0.
     * The limit is then set to the tag size and the body read fully.
     */
    public final ParsableByteArray readTagData( DefaultExtractorInput input)
            throws IOException {
        int size = this.tagDataSize;
        ParsableByteArray data = this.tagDataScratch;
        byte[] bytes = data.data;
        if (size > bytes.length) {
            this.tagDataScratch.reset(
                    new byte[Math.max(bytes.length * 2, size)],
                    0);
        } else {
            this.tagDataScratch.setPosition(0);
        }
        this.tagDataScratch.setLimit(this.tagDataSize);
        input.readFully(
                this.tagDataScratch.data, 0, this.tagDataSize, false);
        return this.tagDataScratch;
    }

    @Override
    public final void release() {}

    @Override
    public final void seek(long position, long timeUs) {
        // Position 0 restarts at the file header and lets the next sample fix a new offset; any
        // other position expects a tag header next and keeps the offset.
        if (position == 0) {
            this.state = 1;
            this.timestampOffsetSet = false;
        } else {
            this.state = 3;
        }
        this.previousTagSize = 0;
    }
}
