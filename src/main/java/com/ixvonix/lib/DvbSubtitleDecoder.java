/*
 * Turns one subtitle packet into a list of bitmap cues. decode loads the bytes, inflates them
 * first when they start with 0x78, clears the shared SubtitleState, then parses sections one after
 * another. Page (0x16), palette (0x14) and object (0x15) sections fill the state, and a 0x80
 * section turns it into a cue. Only SubtitleState carries data between sections, and buildCue
 * resets it after each cue.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.Inflater;

/** A {@link SubtitleDecoderBase} for run-length encoded bitmap subtitles. */
public final class DvbSubtitleDecoder extends SubtitleDecoderBase {

  public final ParsableByteArray buffer;
  public final ParsableByteArray decodedBuffer;

  public final SubtitleState state;

  /**
   * Created on the first compressed packet and reused for later ones.
   */
  @Nullable public Inflater inflater;

  public DvbSubtitleDecoder() {
    buffer = new ParsableByteArray();
    decodedBuffer = new ParsableByteArray();
    state = new SubtitleState();
  }

  @Override
  public final DecodedSubtitle decode(
      byte[] eventData, int size, boolean reset) throws SubtitleDecodeException {
    buffer.D(eventData, size);
    maybeUnDeflate(buffer);
    // Cleared per packet so sections of an earlier packet never reach this packet's cues.
    state.reset();
    List<SubtitleCue> cues = new ArrayList<>();
    // The loop runs while buffer.c minus buffer.b is at least 3; sections that yield no cue add
    // nothing to the list.
    while (buffer.c - buffer.b >= 3) {
      @Nullable SubtitleCue cue = parseDvbSubtitlePacket(buffer, state);
      if (cue != null) {
        cues.add(cue);
      }
    }
    return new CueListSubtitle(Collections.unmodifiableList(cues));
  }

  private void maybeUnDeflate(ParsableByteArray buffer) {
    if (buffer.c - buffer.b > 0 && (buffer.a[buffer.b] & 0xff) == 0x78) {
      // The data is zlib-compressed.
      if (inflater == null) {
        inflater = new Inflater();
      }
      // The buffer is reloaded from decodedBuffer only when MediaUtil.inflate returns true;
      // otherwise the packet is parsed as it stands.
      if (MediaUtil.inflate(buffer, decodedBuffer, inflater)) {
        buffer.D(decodedBuffer.a, decodedBuffer.c);
      }
    }
  }

  @Nullable
  private static SubtitleCue parseDvbSubtitlePacket(
      ParsableByteArray dvbSubtitleBuffer, SubtitleState state) {
    int limit = dvbSubtitleBuffer.c;
    int sectionType = dvbSubtitleBuffer.u();
    int sectionLength = dvbSubtitleBuffer.z();

    int segmentEnd = dvbSubtitleBuffer.b + sectionLength;

    SubtitleCue subtitle = null;
    // A section whose segmentEnd would pass limit is not parsed, so no state parser is handed a
    // section longer than the bytes that remain.
    if (segmentEnd > limit) {
      dvbSubtitleBuffer.F(limit);
      return null;
    }

    if (sectionType == 0x80) {
      subtitle = state.buildCue();
    } else {
      switch (sectionType) {
        case 0x14:
          state.parseClutSegment(dvbSubtitleBuffer, sectionLength);
          break;
        case 0x15:
          state.parseObjectSegment(dvbSubtitleBuffer, sectionLength);
          break;
        case 0x16:
          state.parsePageSegment(dvbSubtitleBuffer, sectionLength);
          break;
        default:
          break;
      }
    }

    // Moving to segmentEnd whatever a parser consumed keeps the next section aligned, even when a
    // parser returned early.
    dvbSubtitleBuffer.F(segmentEnd);
    return subtitle;
  }

  /** Holds the state of the cue being decoded and fills it from incoming sections. */
  public static final class SubtitleState {

    public final ParsableByteArray data;
    /**
     * Holds 256 ARGB entries; each palette section clears it first, so indices it does not list
     * stay 0.
     */
    public final int[] palette;

    // Page state.
    public int videoWidth;
    public int videoHeight;

    // Region state.
    public int xOffset;
    public int yOffset;
    public int bitmapWidth;
    public int bitmapHeight;

    //CLUT state.
    public boolean hasPalette;

    public SubtitleState() {
      data = new ParsableByteArray();
      palette = new int[256];
    }

    public void reset() {
      videoWidth = 0;
      videoHeight = 0;
      xOffset = 0;
      yOffset = 0;
      bitmapWidth = 0;
      bitmapHeight = 0;
      data.C(0);
      hasPalette = false;
    }

    private void parseClutSegment(ParsableByteArray buffer, int dataLength) {
      // Palette data is 2 bytes plus 5 per entry. For dataLength 12, 12 % 5 is 2 and entryCount is
      // 12 / 5 = 2; any other remainder makes the section ignored.
      if (dataLength % 5 != 2) {
        return;
      }
      buffer.G(2);

      Arrays.fill(palette, 0);
      int entryCount = dataLength / 5;
      for (int i = 0; i < entryCount; i++) {
        int index = buffer.u();
        int luma = buffer.u();
        int cr = buffer.u();
        int cb = buffer.u();
        int alpha = buffer.u();
        double y = luma;
        double crOffset = cr - 128;
        double cbOffset = cb - 128;
        // Converts the YCrCb entry to ARGB.
        int red = MediaUtil.clamp((int) (1.402 * crOffset + y), 0, 255) << 16 | alpha << 24;
        // With luma 128, cr 128 and cb 128 both offsets are 0, so red, green and blue are all 128,
        // and alpha 255 gives 0xFF808080. Each channel is clamped to 0..255 before shifting.
        palette[index] = MediaUtil.clamp((int) (y - 0.34414 * cbOffset - crOffset * 0.71414), 0, 255) << 8 | red
            | MediaUtil.clamp((int) (cbOffset * 1.772 + y), 0, 255);
      }
      hasPalette = true;
    }

    private void parseObjectSegment(ParsableByteArray buffer, int dataLength) {
      if (dataLength < 4) {
        return;
      }
      buffer.G(3);
      boolean isFirstSection = (0x80 & buffer.u()) != 0;
      dataLength -= 4;

      // The first section counts 7 more bytes for totalLength and the two bitmap sizes, and sizes
      // data to totalLength - 4; totalLength below 4 is rejected so that size is never negative.
      if (isFirstSection) {
        if (dataLength < 7) {
          return;
        }
        int totalLength = buffer.w();
        if (totalLength < 4) {
          return;
        }
        bitmapWidth = buffer.z();
        bitmapHeight = buffer.z();
        data.C(totalLength - 4);
        dataLength -= 7;
      }

      // Later sections append from data's current position. bytesToRead is capped by the room
      // left: 60 bytes with 100 free copies 60, 150 with 100 free copies 100 and drops the rest.
      int position = data.b;
      int limit = data.c;
      if (position < limit && dataLength > 0) {
        int bytesToRead = Math.min(dataLength, limit - position);
        buffer.d(data.a, position, bytesToRead);
        data.F(position + bytesToRead);
      }
    }

    private void parsePageSegment(ParsableByteArray buffer, int dataLength) {
      // Fewer than 19 leaves the previous page values untouched.
      if (dataLength < 19) {
        return;
      }
      videoWidth = buffer.z();
      videoHeight = buffer.z();
      buffer.G(11);
      xOffset = buffer.z();
      yOffset = buffer.z();
    }

    @Nullable
    private SubtitleCue buildCue() {
      SubtitleCue cue;
      // A cue needs page size, bitmap size, a palette and a completely filled object buffer
      // (data.b equal to a nonzero limit); otherwise null is returned.
      if (videoWidth != 0 && videoHeight != 0 && bitmapWidth != 0 && bitmapHeight != 0) {
        int limit = data.c;
        // Multiplying as long lets the Integer.MAX_VALUE check catch sizes such as 50000 by 50000
        // (2.5 billion) instead of overflowing.
        long pixelTotal = (long) bitmapWidth * bitmapHeight;
        if (limit != 0 && data.b == limit && hasPalette && pixelTotal <= Integer.MAX_VALUE) {
          data.F(0);
          int pixelCount = (int) pixelTotal;
          int[] argbBitmapData = new int[pixelCount];
          int bitmapIndex = 0;
          // Decoding stops when the bitmap is full or the data runs out; pixels never reached stay
          // 0, which is transparent.
          while (bitmapIndex < pixelCount && data.b < limit) {
            int colorIndex = data.u();
            int nextIndex;
            // A nonzero value is a single pixel colored from the palette.
            if (colorIndex != 0) {
              nextIndex = bitmapIndex + 1;
              argbBitmapData[bitmapIndex] = palette[colorIndex];
            } else {
              // A zero byte starts a run of one color.
              int switchBits = data.u();
              // Zero after zero writes no pixels and the loop moves on.
              if (switchBits == 0) {
                continue;
              }
              // Bit 0x40 picks the long form: switchBits 0x45 followed by 0x10 gives (0x05 << 8) |
              // 0x10 = 1296; otherwise the run is the low 6 bits, at most 63. Bit 0x80 reads a
              // palette color, else the run is 0 (transparent).
              int runLength = (switchBits & 0x40) == 0 ? switchBits & 0x3f : (switchBits & 0x3f) << 8 | data.u();
              int color = (switchBits & 0x80) == 0 ? 0 : palette[data.u()];
              // Runs are clipped at pixelCount so a long run cannot write past the array.
              nextIndex = Math.min(runLength + bitmapIndex, pixelCount);
              Arrays.fill(argbBitmapData, bitmapIndex, nextIndex, color);
            }
            bitmapIndex = nextIndex;
          }
          Bitmap bitmap = Bitmap.createBitmap(argbBitmapData, bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
          SubtitleCue.Builder builder = new SubtitleCue.Builder();
          builder.bitmap = bitmap;
          float x = xOffset;
          float width = videoWidth;
          // Positions and sizes are fractions of the page, e.g. xOffset 160 on a 1280-wide page
          // gives 0.125.
          builder.horizontalPosition = x / width;
          builder.horizontalAnchor = 0;
          float y = yOffset;
          float height = videoHeight;
          builder.verticalPosition = y / height;
          builder.verticalType = 0;
          builder.verticalAnchor = 0;
          builder.widthFraction = bitmapWidth / width;
          builder.heightFraction = bitmapHeight / height;
          cue = builder.build();
        } else {
          cue = null;
        }
      } else {
        cue = null;
      }
      // Runs on every path, so sections after a 0x80 section build the next cue from cleared
      // state.
      reset();
      return cue;
    }
  }
}
