/*
 * Reads animation keyframes from a JsonTokenReader into AnimationKeyframe objects. A full keyframe
 * object yields start and end values, a start frame, spatial tangents and an easing Interpolator
 * built from two control points. Values come from the caller's ValueParser and points from
 * JsonPointParser, both given the same scale. Interpolators are shared through a static cache of
 * weak references, guarded by the class lock and keyed by a number derived from the clamped
 * control points.
 */
package com.ixvonix.lib;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.collection.SparseArrayCompat;
import androidx.core.view.animation.PathInterpolatorCompat;

import java.io.IOException;
import java.lang.ref.WeakReference;

public final class KeyframeInterpolatorParser {
  public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

  /**
   * Created lazily under the class lock on first use. Entries are weak, so a cached interpolator
   * can be collected, and the code then rebuilds it.
   */
  public static SparseArrayCompat<WeakReference<Interpolator>> interpolatorCache;

  /**
   * The position of each name is the index selectName returns, so it matches the switch cases: 0
   * start frame, 1 start value, 2 end value, 3 and 4 control points, 5 hold flag, 6 out tangent, 7
   * in tangent.
   */
  public static JsonNames.Options KEYFRAME_JSON_NAMES = JsonNames.Options.of("t", "s", "e", "o", "i", "h", "to", "ti");

  /**
   * Parses a keyframe object, or a single static value when {@code containsEndFrame} is false.
   */
  public static <T> AnimationKeyframe<T> parseInterpolator(JsonTokenReader reader, AnimationComposition composition, float scale,
      ValueParser<T> valueParser, boolean containsEndFrame) throws IOException {
    if (containsEndFrame) {
      return parseKeyframe(reader, composition, scale, valueParser);
    } else {
      return parseBezierKeyframe(reader, composition, scale, valueParser);
    }
  }

  private static <T> AnimationKeyframe<T> parseKeyframe(JsonTokenReader reader, AnimationComposition composition, float scale,
      ValueParser<T> valueParser) throws IOException {
    T startValue = null;
    T endValue = null;
    PointF spatialInTangent = null;
    PointF spatialOutTangent = null;
    boolean forceHold = false;
    PointF xInterpolator = null;
    PointF yInterpolator = null;
    Interpolator interpolator = null;
    // A keyframe without a "t" entry starts at frame 0.
    float startFrame = (float) 0.0;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(KEYFRAME_JSON_NAMES)) {
        case 0:
          startFrame = (float) reader.nextDouble();
          break;
        case 1:
          startValue = valueParser.parse(reader, scale);
          break;
        case 2:
          endValue = valueParser.parse(reader, scale);
          break;
        case 3:
          xInterpolator = JsonPointParser.readPoint(reader, scale);
          break;
        case 4:
          yInterpolator = JsonPointParser.readPoint(reader, scale);
          break;
        case 5:
          // Only the integer 1 turns on hold; any other number leaves it off.
          forceHold = reader.nextInt() == 1;
          break;
        case 6:
          spatialOutTangent = JsonPointParser.readPoint(reader, scale);
          break;
        case 7:
          spatialInTangent = JsonPointParser.readPoint(reader, scale);
          break;
        default:
          // Unrecognised names have their whole value skipped, so the reader stays positioned on
          // the next name.
          reader.skipValue();
      }
    }
    reader.endObject();

    // Hold takes precedence over any control points that were read, and those points are then left
    // unused.
    if (forceHold) {
      // hold keyframe: the value stays at the start value
      interpolator = LINEAR_INTERPOLATOR;
      endValue = startValue;
    } else {
      // If either control point is missing, the else branch falls back to the shared linear
      // interpolator.
      if (xInterpolator != null && yInterpolator != null) {
        // Clamping bounds x to [-scale, scale] and y to [-100, 100] before both the key and the
        // curve are computed. For example, with scale 2, an x of 3 becomes 2, and then 1 after the
        // later division.
        xInterpolator.x = MathUtil.clamp(xInterpolator.x, -scale, scale);
        xInterpolator.y = MathUtil.clamp(xInterpolator.y, -100f, 100f);
        yInterpolator.x = MathUtil.clamp(yInterpolator.x, -scale, scale);
        yInterpolator.y = MathUtil.clamp(yInterpolator.y, -100f, 100f);

        // cache key built from the clamped control points
        int hash = 17;
        // Each nonzero coordinate multiplies the key by 31 times itself and truncates to int; zero
        // coordinates leave it unchanged. For example, points (0.5, 0) and (0.5, 1) give 17*31*0.5
        // = 263, skip the zero, 263*31*0.5 = 4076, then 4076*31*1 = 126356.
        if (xInterpolator.x != 0.0F) {
          hash = (int) (hash * 31 * xInterpolator.x);
        }
        if (xInterpolator.y != 0.0F) {
          hash = (int) (hash * 31 * xInterpolator.y);
        }
        if (yInterpolator.x != 0.0F) {
          hash = (int) (hash * 31 * yInterpolator.x);
        }
        if (yInterpolator.y != 0.0F) {
          hash = (int) (hash * 31 * yInterpolator.y);
        }
        WeakReference<Interpolator> interpolatorRef;
        synchronized (KeyframeInterpolatorParser.class) {
          if (interpolatorCache == null) {
            interpolatorCache = new SparseArrayCompat<>();
          }
          interpolatorRef = interpolatorCache.d(hash, null);
        }
        // A reference whose referent was collected falls through to the rebuild, the same as
        // having no entry.
        if (interpolatorRef != null) {
          interpolator = interpolatorRef.get();
        }

        if (interpolatorRef == null || interpolator == null) {
          // The division changes the parsed PointF objects in place and happens only on a cache
          // miss. The key was already computed from the undivided clamped values.
          xInterpolator.x /= scale;
          xInterpolator.y /= scale;
          yInterpolator.x /= scale;
          yInterpolator.y /= scale;

          try {
            interpolator = PathInterpolatorCompat.create(
                xInterpolator.x, xInterpolator.y, yInterpolator.x, yInterpolator.y);
          } catch (IllegalArgumentException e) {
            // If the curve would loop back on itself, the build is retried with the first x capped
            // at 1 and the second x raised to at least 0. Any other argument error falls back to a
            // fresh linear interpolator.
            if (e.getMessage().equals("The Path cannot loop back on itself.")) {
              interpolator = PathInterpolatorCompat.create(
                  Math.min(xInterpolator.x, 1f), xInterpolator.y,
                  Math.max(yInterpolator.x, 0f), yInterpolator.y);
            } else {
              interpolator = new LinearInterpolator();
            }
          }

          try {
            // The store runs under the class lock. The interpolator just built is used for this
            // keyframe whether or not the store succeeds.
            interpolatorRef = new WeakReference<>(interpolator);
            synchronized (KeyframeInterpolatorParser.class) {
              interpolatorCache.e(hash, interpolatorRef);
            }
          } catch (ArrayIndexOutOfBoundsException ex) {
            // ignored
          }
        }
      } else {
        interpolator = LINEAR_INTERPOLATOR;
      }
    }
    AnimationKeyframe<T> keyframe = new AnimationKeyframe<>(composition, startValue, endValue, interpolator, startFrame, null);
    // The tangents come from the "to" and "ti" entries and are set after construction; they stay
    // null when absent.
    keyframe.outTangent = spatialOutTangent;
    keyframe.inTangent = spatialInTangent;
    return keyframe;
  }

  private static <T> AnimationKeyframe<T> parseBezierKeyframe(
      JsonTokenReader reader, AnimationComposition composition, float scale, ValueParser<T> valueParser)
      throws IOException {
    // Reads exactly one value with the ValueParser and wraps it in the single-argument keyframe
    // constructor, with no frame or interpolator parsing.
    return new AnimationKeyframe<>(valueParser.parse(reader, scale));
  }
}
