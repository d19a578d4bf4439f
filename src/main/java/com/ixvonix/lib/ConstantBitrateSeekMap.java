/*
 * Seek map for data split into equal-sized blocks, converting between block positions and times
 * with bitrate and header.frameRate. The constructor counts the whole blocks in the data range and
 * derives the duration from that count. getSeekPoints maps a time to a block and its byte offset.
 */
package com.ixvonix.lib;

public final class ConstantBitrateSeekMap implements SeekMapBase {
    public final int bitrate;
    public final long dataStart;
    public final long durationUs;
    public final long frameCount;
    public final AudioHeader header;

    public ConstantBitrateSeekMap(AudioHeader header, int bitrate, long dataStart, long dataEnd) {
        this.header = header;
        this.bitrate = bitrate;
        this.dataStart = dataStart;
        // Integer division drops a trailing partial block. For example, dataStart 100, dataEnd
        // 4100 and blockSize 400 give 10.
        this.frameCount = (dataEnd - dataStart) / ((long) header.blockSize);
        this.durationUs = getTimeUsForPosition(this.frameCount);
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    public final long getTimeUsForPosition(long currentPosition) {
        // Time is bitrate × position × 1000000 / frameRate, computed through
        // MediaUtil.scaleLargeTimestamp.
        return MediaUtil.scaleLargeTimestamp(((long) this.bitrate) * currentPosition, 1000000L, (long) this.header.frameRate);
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final SeekMapBase.SeekPoints getSeekPoints(long timeUs) {
        // This inverts getTimeUsForPosition with truncation and clamps the result to 0 through
        // frameCount - 1, so times past the end map to the last block.
        long currentPosition = MediaUtil.constrainValue((((long) this.header.frameRate) * timeUs) / (((long) this.bitrate) * 1000000), 0L, this.frameCount - 1);
        long start = this.dataStart;
        long offset = ((long) this.header.blockSize) * currentPosition;
        long seekTimeUs = getTimeUsForPosition(currentPosition);
        SeekPoint seekPoint = new SeekPoint(seekTimeUs, start + offset);
        // When the block's time falls short of the target and a later block exists, the next block
        // becomes the second point.
        if (seekTimeUs >= timeUs || currentPosition == this.frameCount - 1) {
            return new SeekMapBase.SeekPoints(seekPoint, seekPoint);
        }
        long nextPosition = 1 + currentPosition;
        return new SeekMapBase.SeekPoints(seekPoint, new SeekPoint(getTimeUsForPosition(nextPosition), this.dataStart + (nextPosition * ((long) this.header.blockSize))));
    }
}
