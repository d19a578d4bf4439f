/*
 * Seek map over chunks stored as parallel arrays, where index i gives a chunk's size, byte offset,
 * start time and duration. The total duration is derived once in the constructor. getSeekPoints
 * maps a time to the chunk that MediaUtil.binarySearchFloor finds in timesUs and, when needed, to
 * the chunk after it.
 */
package com.ixvonix.lib;

import java.util.Arrays;

public final class ChunkIndex implements SeekMapBase {
    public final long durationUs;
    public final long[] durationsUs;
    public final int length;
    public final int[] sizes;
    public final long[] offsets;
    public final long[] timesUs;

    public ChunkIndex(int[] sizes, long[] offsets, long[] durationsUs, long[] timesUs) {
        this.sizes = sizes;
        this.offsets = offsets;
        this.durationsUs = durationsUs;
        this.timesUs = timesUs;
        // The length comes from sizes alone. durationsUs and timesUs are read at length - 1 and
        // offsets at any found index, so they must be at least as long.
        this.length = sizes.length;
        // The total is the last chunk's start plus its duration. For example, timesUs [0, 1000]
        // with durationsUs [1000, 1500] gives 2500, and no chunks gives 0.
        if (this.length > 0) {
            this.durationUs = durationsUs[this.length - 1] + timesUs[this.length - 1];
        } else {
            this.durationUs = 0L;
        }
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final SeekMapBase.SeekPoints getSeekPoints(long timeUs) {
        int chunkIndex = MediaUtil.binarySearchFloor(this.timesUs, timeUs, true);
        long chunkTimeUs = this.timesUs[chunkIndex];
        SeekPoint seekPoint =
                new SeekPoint(chunkTimeUs, this.offsets[chunkIndex]);
        // A chunk that starts at or after the target, or the last chunk, needs no second point.
        // For example, with timesUs [0, 2000, 4000], a target of 3000 and index 1, the pair is
        // 2000 and 4000 with their offsets.
        if (chunkTimeUs >= timeUs || chunkIndex == this.length - 1) {
            return new SeekMapBase.SeekPoints(seekPoint, seekPoint);
        }
        int nextIndex = chunkIndex + 1;
        return new SeekMapBase.SeekPoints(seekPoint,
                new SeekPoint(this.timesUs[nextIndex], this.offsets[nextIndex]));
    }

    @Override
    public final boolean isSeekable() {
        // Every instance reports itself seekable, whatever its length.
        return true;
    }

    @Override
    public final String toString() {
        int chunkCount = this.length;
        String sizesText = Arrays.toString(this.sizes);
        String offsetsText = Arrays.toString(this.offsets);
        String timesText = Arrays.toString(this.timesUs);
        String durationsText = Arrays.toString(this.durationsUs);
        StringBuilder sb = StringUtil.builder("ChunkIndex(length=");
        sb.append(chunkCount);
        sb.append(", sizes=");
        sb.append(sizesText);
        sb.append(", offsets=");
        sb.append(offsetsText);
        sb.append(", timeUs=");
        sb.append(timesText);
        sb.append(", durationsUs=");
        sb.append(durationsText);
        sb.append(")");
        return sb.toString();
    }
}
