/*
 * Reorders, drops or duplicates the channels of 16-bit PCM audio by copying, for each frame, the
 * samples at the indices in a channel map. A map set in pendingOutputChannels is checked by
 * onConfigure and only takes effect as outputChannels at the next flush. Reset clears both.
 */
package com.ixvonix.lib;

import androidx.annotation.Nullable;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ChannelMappingAudioProcessor extends BaseAudioProcessor {

    @Nullable
    public int[] pendingOutputChannels;

    @Nullable
    public int[] outputChannels;

    @Override
    public final AudioProcessor.AudioFormat onConfigure(AudioProcessor.AudioFormat format) throws AudioProcessor.UnhandledAudioFormatException {
        int[] iArr = this.pendingOutputChannels;
        if (iArr == null) {
            return AudioProcessor.AudioFormat.NOT_SET;
        }
        if (format.encoding != 2) {
            throw new AudioProcessor.UnhandledAudioFormatException(format);
        }
        // The processor is active if the channel count changes or any index differs from its
        // position: on stereo, {1, 0} swaps and is active, while {0, 1} returns NOT_SET.
        boolean z = format.channelCount != iArr.length;
        for (int i2 = 0; i2 < iArr.length; i2++) {
            int i3 = iArr[i2];
            if (i3 >= format.channelCount) {
                throw new AudioProcessor.UnhandledAudioFormatException(format);
            }
            z |= i3 != i2;
        }
        return z ? new AudioProcessor.AudioFormat(format.sampleRate, iArr.length, 2) : AudioProcessor.AudioFormat.NOT_SET;
    }

    @Override
    public final void onFlush() {
        this.outputChannels = this.pendingOutputChannels;
    }

    @Override
    public final void onReset() {
        this.outputChannels = null;
        this.pendingOutputChannels = null;
    }

    @Override
    public final void queueInput(ByteBuffer byteBuffer) {
        int[] iArr = this.outputChannels;
        iArr.getClass();
        int position = byteBuffer.position();
        int limit = byteBuffer.limit();
        // Output size is the frame count times the output frame size: 400 input bytes of 16-bit
        // stereo are 100 frames, and a one-entry map yields 200 bytes.
        ByteBuffer outputBuffer = replaceOutputBuffer(((limit - position) / this.inputAudioFormat.bytesPerFrame) * this.outputAudioFormat.bytesPerFrame);
        while (position < limit) {
            for (int i : iArr) {
                // Reads by absolute index, so the input position stays put until it is moved to
                // the limit below.
                outputBuffer.putShort(byteBuffer.getShort((i * 2) + position));
            }
            position += this.inputAudioFormat.bytesPerFrame;
        }
        ((Buffer) byteBuffer).position(limit);
        ((Buffer) outputBuffer).flip();
    }
}
