/*
 * Parses an AVC decoder configuration record from the given reader into an AvcConfig. It skips
 * four bytes, reads the length-field size, then reads two counted runs of length-prefixed units,
 * copying each behind a four-byte prefix taken from zc5.a. Width, height, pixel ratio and a codecs
 * string come from the first unit of the first run through xm2.d, with fixed fallbacks when that
 * run is empty. Reads past the end become a g33 failure.
 */
package com.ixvonix.lib;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class AvcConfig {
    @Nullable
    public final String codecs;
    public final List<byte[]> initializationData;
    public final int nalUnitLengthFieldLength;
    public final float pixelWidthHeightRatio;
    public final int width;
    public final int height;

    /**
     * The list is stored as passed, not copied, so later changes to it show through
     * initializationData.
     */
    public AvcConfig(ArrayList list, int nalUnitLengthFieldLength, int width, int height, float pixelWidthHeightRatio, @Nullable String codecs) {
        this.initializationData = list;
        this.nalUnitLengthFieldLength = nalUnitLengthFieldLength;
        this.width = width;
        this.height = height;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
        this.codecs = codecs;
    }

    public static AvcConfig parse(c33 parsableByteArray) throws g33 {
        String codecs;
        int height;
        int width;
        float pixelWidthHeightRatio;
        try {
            parsableByteArray.G(4);
            // The low two bits plus one give a value from 1 to 4. A value of 3 is refused below
            // with an IllegalStateException, which the catch does not wrap.
            int nalUnitLengthFieldLength = (parsableByteArray.u() & 3) + 1;
            if (nalUnitLengthFieldLength != 3) {
                ArrayList arrayList = new ArrayList();
                // Only the low five bits count, so this run holds at most 31 units, while the
                // second count is used unmasked.
                int spsCount = parsableByteArray.u() & 31;
                for (int i = 0; i < spsCount; i++) {
                    // each parameter set is stored behind a NAL start code
                    int length = parsableByteArray.z();
                    int offset = parsableByteArray.b;
                    parsableByteArray.G(length);
                    // For a 20-byte unit, the entry is 24 bytes: bytes 0-3 come from zc5.a and
                    // bytes 4-23 from the input starting at offset.
                    byte[] nalUnit = new byte[length + 4];
                    System.arraycopy(zc5.a, 0, nalUnit, 0, 4);
                    System.arraycopy(parsableByteArray.a, offset, nalUnit, 4, length);
                    arrayList.add(nalUnit);
                }
                int ppsCount = parsableByteArray.u();
                for (int i = 0; i < ppsCount; i++) {
                    int length = parsableByteArray.z();
                    int offset = parsableByteArray.b;
                    parsableByteArray.G(length);
                    byte[] nalUnit = new byte[length + 4];
                    System.arraycopy(zc5.a, 0, nalUnit, 0, 4);
                    System.arraycopy(parsableByteArray.a, offset, nalUnit, 4, length);
                    arrayList.add(nalUnit);
                }
                // Units of the first run are added first, so index 0 holds the first unit of that
                // run only when spsCount is positive. Otherwise the sizes fall back to -1, the
                // ratio to 1 and codecs to null.
                if (spsCount > 0) {
                    byte[] sps = (byte[]) arrayList.get(0);
                    xm2.c spsData = xm2.d(nalUnitLengthFieldLength, sps, sps.length);
                    width = spsData.e;
                    height = spsData.f;
                    pixelWidthHeightRatio = spsData.g;
                    codecs = zc5.a(spsData.a, spsData.b, spsData.c);
                } else {
                    codecs = null;
                    height = -1;
                    width = -1;
                    pixelWidthHeightRatio = 1.0f;
                }
                return new AvcConfig(arrayList, nalUnitLengthFieldLength, width, height, pixelWidthHeightRatio, codecs);
            }
            throw new IllegalStateException();
        } catch (ArrayIndexOutOfBoundsException e) {
            throw g33.a("Error parsing AVC config", e);
        }
    }
}
