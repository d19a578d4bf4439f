/*
 * Implements many callback interfaces in one class, and each instance is built with an int kind.
 * restoreFromBundle rebuilds media items (13), timeline periods (15), cues (16) or, for any other
 * kind, track-selector parameters. fromBundle does the same job for kinds 22 to 27 through library
 * factories. apply and a(Bundle) route to static helpers by kind, and getValue uses kind as a
 * colour. The remaining callbacks forward to a listener or a library call and ignore kind.
 */
package com.ixvonix.lib;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;
import android.text.Layout;
import android.util.DisplayMetrics;

import androidx.arch.core.util.Function;
import androidx.core.util.Predicate;

import com.smaato.sdk.core.util.TextUtils;
import com.smaato.sdk.core.util.UIUtils;
import com.vungle.ads.internal.util.FileUtility;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;
import io.bidmachine.media3.common.AudioAttributes;
import io.bidmachine.media3.common.Bundleable;
import io.bidmachine.media3.common.MediaItem;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.Rating;
import io.bidmachine.media3.common.Timeline;
import io.bidmachine.media3.common.VideoSize;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.drm.DrmSessionManager;

import java.io.InputStream;
import java.io.ObjectInputStream;

// The kind selects which of the callbacks below this instance performs.
public final class DispatchHelper implements ValueProvider, Predicate, com.applovin.impl.o2.a, com.applovin.impl.hc.a, Function, com.applovin.impl.xa.a, EventStore.EventCallback, BundleableItem.Creator, com.smaato.sdk.core.util.fi.Function, FileUtility.ObjectInputStreamProvider, Executable, Bundleable.Creator, ListenerSet.Event, DrmSessionManager.DrmSessionReference {
    /**
     * Fixed at construction; its meaning depends on which interface the instance is handed out as:
     * a case selector for the switching methods, or a colour for getValue.
     */
    public final int kind;

    public DispatchHelper(int kind) {
        this.kind = kind;
    }

    @Override
    public BundleableItem restoreFromBundle(Bundle bundle) {
        switch (this.kind) {
            case 13: {
                // A missing id falls back to the default passed here rather than null.
                String string = bundle.getString(MediaItem2.KEY_ID, "");
                string.getClass();
                Bundle bundle2 = bundle.getBundle(MediaItem2.KEY_LIVE_CONFIG);
                MediaItem2.LiveConfig liveConfig = bundle2 == null ? MediaItem2.LiveConfig.UNSET : (MediaItem2.LiveConfig) MediaItem2.LiveConfig.CREATOR.restoreFromBundle(bundle2);
                Bundle bundle3 = bundle.getBundle(MediaItem2.KEY_METADATA);
                MediaMetadata2 metadata = bundle3 == null ? MediaMetadata2.EMPTY : (MediaMetadata2) MediaMetadata2.CREATOR.restoreFromBundle(bundle3);
                Bundle bundle4 = bundle.getBundle(MediaItem2.KEY_CLIPPING);
                MediaItem2.ClippingProperties clipping = bundle4 == null ? ((MediaItem2.ClippingProperties) null).UNSET : (MediaItem2.ClippingProperties) ((MediaItem2.ClippingConfig) null).CREATOR.restoreFromBundle(bundle4);
                Bundle bundle5 = bundle.getBundle(MediaItem2.KEY_REQUEST_METADATA);
                return new MediaItem2(string, clipping, null, liveConfig, metadata, bundle5 == null ? MediaItem2.RequestMetadata.EMPTY : (MediaItem2.RequestMetadata) MediaItem2.RequestMetadata.CREATOR.restoreFromBundle(bundle5));
            }
            case 15: {
                int windowIndex = bundle.getInt(((Timeline2.Period) null).KEY_WINDOW_INDEX, 0);
                // A missing duration reads as -9223372036854775807, which is Long.MIN_VALUE + 1; a
                // missing window index or position reads as 0 and a missing placeholder flag as
                // false.
                long durationUs = bundle.getLong(((Timeline2.Period) null).KEY_DURATION, -9223372036854775807L);
                long positionInWindowUs = bundle.getLong(((Timeline2.Period) null).KEY_POSITION_IN_WINDOW, 0);
                boolean isPlaceholder = bundle.getBoolean(((Timeline2.Period) null).KEY_IS_PLACEHOLDER, false);
                Bundle bundle6 = bundle.getBundle(((Timeline2.Period) null).KEY_AD_PLAYBACK_STATE);
                AdPlaybackState2 adPlaybackState = bundle6 != null ? (AdPlaybackState2) AdPlaybackState2.CREATOR.restoreFromBundle(bundle6) : AdPlaybackState2.NONE;
                Timeline2.Period period = new Timeline2.Period();
                // The first two arguments are passed as null; only the values read from the bundle
                // are filled in.
                period.set(null, null, windowIndex, durationUs, positionInWindowUs, adPlaybackState, isPlaceholder);
                return period;
            }
            case 16: {
                Cue2 empty = Cue2.EMPTY;
                // Fields start at the Builder defaults and are overwritten only for keys present
                // in the bundle, so an empty bundle builds a cue with every default.
                Cue2.Builder builder = new Cue2.Builder();
                CharSequence charSequence = bundle.getCharSequence(Cue2.KEY_TEXT);
                if (charSequence != null) {
                    builder.text = charSequence;
                }
                Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(Cue2.KEY_TEXT_ALIGNMENT);
                if (alignment != null) {
                    builder.textAlignment = alignment;
                }
                Layout.Alignment alignment2 = (Layout.Alignment) bundle.getSerializable(Cue2.KEY_MULTI_ROW_ALIGNMENT);
                if (alignment2 != null) {
                    builder.multiRowAlignment = alignment2;
                }
                Bitmap bitmap = (Bitmap) bundle.getParcelable(Cue2.KEY_BITMAP);
                if (bitmap != null) {
                    builder.bitmap = bitmap;
                }
                String lineKey = Cue2.KEY_LINE;
                // Line and line type are applied together: a bundle with KEY_LINE but no
                // KEY_LINE_TYPE leaves both at their defaults.
                if (bundle.containsKey(lineKey)) {
                    String lineTypeKey = Cue2.KEY_LINE_TYPE;
                    if (bundle.containsKey(lineTypeKey)) {
                        float line = bundle.getFloat(lineKey);
                        int lineType = bundle.getInt(lineTypeKey);
                        builder.line = line;
                        builder.lineType = lineType;
                    }
                }
                String lineAnchorKey = Cue2.KEY_LINE_ANCHOR;
                if (bundle.containsKey(lineAnchorKey)) {
                    builder.lineAnchor = bundle.getInt(lineAnchorKey);
                }
                String positionKey = Cue2.KEY_POSITION;
                if (bundle.containsKey(positionKey)) {
                    builder.position = bundle.getFloat(positionKey);
                }
                String positionAnchorKey = Cue2.KEY_POSITION_ANCHOR;
                if (bundle.containsKey(positionAnchorKey)) {
                    builder.positionAnchor = bundle.getInt(positionAnchorKey);
                }
                String textSizeKey = Cue2.KEY_TEXT_SIZE;
                // Same pairing rule as line: text size is set only when its type key is also
                // present.
                if (bundle.containsKey(textSizeKey)) {
                    String textSizeTypeKey = Cue2.KEY_TEXT_SIZE_TYPE;
                    if (bundle.containsKey(textSizeTypeKey)) {
                        float textSize = bundle.getFloat(textSizeKey);
                        int textSizeType = bundle.getInt(textSizeTypeKey);
                        builder.textSize = textSize;
                        builder.textSizeType = textSizeType;
                    }
                }
                String sizeKey = Cue2.KEY_SIZE;
                if (bundle.containsKey(sizeKey)) {
                    builder.size = bundle.getFloat(sizeKey);
                }
                String bitmapHeightKey = Cue2.KEY_BITMAP_HEIGHT;
                if (bundle.containsKey(bitmapHeightKey)) {
                    builder.bitmapHeight = bundle.getFloat(bitmapHeightKey);
                }
                String windowColorKey = Cue2.KEY_WINDOW_COLOR;
                // Finding a colour marks windowColorSet true, but the check below can clear it
                // again.
                if (bundle.containsKey(windowColorKey)) {
                    builder.windowColor = bundle.getInt(windowColorKey);
                    builder.windowColorSet = true;
                }
                // windowColorSet ends true only when the colour key exists and
                // KEY_WINDOW_COLOR_SET is stored as true. A colour with the flag missing or false
                // still sets windowColor but leaves windowColorSet false.
                if (!bundle.getBoolean(Cue2.KEY_WINDOW_COLOR_SET, false)) {
                    builder.windowColorSet = false;
                }
                String verticalTypeKey = Cue2.KEY_VERTICAL_TYPE;
                if (bundle.containsKey(verticalTypeKey)) {
                    builder.verticalType = bundle.getInt(verticalTypeKey);
                }
                String shearDegreesKey = Cue2.KEY_SHEAR_DEGREES;
                if (bundle.containsKey(shearDegreesKey)) {
                    builder.shearDegrees = bundle.getFloat(shearDegreesKey);
                }
                return builder.build();
            }
            // Any kind other than 13, 15 or 16 lands here, and the parameters are built from the
            // bundle through the Builder constructor.
            default: {
                TrackSelector2.Parameters defaults = TrackSelector2.Parameters.DEFAULT;
                TrackSelector2.Parameters.Builder parametersBuilder = new TrackSelector2.Parameters.Builder(bundle);
                return new TrackSelector2.Parameters(parametersBuilder);
            }
        }
    }

    @Override
    public Object getValue() {
        int kind = this.kind;
        return new PorterDuffColorFilter(kind, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 3:
                return com.applovin.impl.ge.u((com.applovin.impl.tl) obj);
            case 8:
                return com.applovin.impl.sdk.ad.b.M((com.applovin.impl.tl) obj);
            case 9:
                return com.applovin.impl.sdk.ad.b.T((com.applovin.impl.tl) obj);
            case 11: {
                Cursor cursor = (Cursor) obj;
                // Reads the first column of the next row as a Long; a cursor with no further row
                // yields 0.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : 0L;
            }
            case 18:
                return TextUtils.b((UrlQuerySanitizer.ParameterValuePair) obj);
            default:
                return UIUtils.a((DisplayMetrics) obj);
        }
    }

    @Override
    public final com.applovin.impl.o2 a(Bundle bundle) {
        switch (this.kind) {
            case 1:
                return com.applovin.impl.b5.b(bundle);
            case 4:
                return com.applovin.impl.ki.c(bundle);
            case 5:
                return com.applovin.impl.m6.d.d(bundle);
            case 7:
                return com.applovin.impl.r6.b(bundle);
            default:
                return com.applovin.impl.xq.b(bundle);
        }
    }

    @Override
    public final void a(Object obj) {
        ((com.applovin.impl.qh.c) obj).b();
    }

    @Override
    public final boolean a(int i10, int i11, int i12, int i13, int i14) {
        return com.applovin.impl.of.f(i10, i11, i12, i13, i14);
    }

    @Override
    public void execute(Object obj) {
        ((AdProcessCallback) obj).processFinished();
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        switch (this.kind) {
            case 22:
                return AudioAttributes.a(bundle);
            case 23:
                return MediaItem.AdsConfiguration.a(bundle);
            case 24:
                return MediaItem.SubtitleConfiguration.a(bundle);
            case 25:
                return Rating.a(bundle);
            default:
                return VideoSize.a(bundle);
            case 27:
                return Timeline.Period.a(bundle);
        }
    }

    @Override
    public void invoke(Object obj) {
        ((Player.Listener) obj).onRenderedFirstFrame();
    }

    @Override
    public ObjectInputStream provideObjectInputStream(InputStream inputStream) {
        // Wraps the stream through the library helper; kind is ignored.
        return FileUtility.a(inputStream);
    }

    @Override
    public void release() {
        DrmSessionManager.DrmSessionReference.a();
    }

    @Override
    public final boolean test(Object obj) {
        // The argument is cast to Uri, so a non-Uri argument throws ClassCastException before any
        // result is returned.
        Uri uri = (Uri) obj;
        return false;
    }
}
