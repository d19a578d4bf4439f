/*
 * Bundles many unrelated callback roles into one class: each instance is built with an integer
 * type and handed wherever one of its interfaces is expected. apply(Object), createFromBundle,
 * fromBundle and execute switch on that type to pick a branch, so one code number means different
 * things in each of them; the other methods ignore type. Most branches only cast their argument
 * and delegate to a static helper. createFromBundle rebuilds MediaFormat2, MediaMetadata2 or
 * PercentageRating2 values from Bundle keys, falling back to defaults. No state is kept beyond the
 * final type.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.util.Predicate;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;
import com.smaato.sdk.core.errorreport.Report;
import com.smaato.sdk.core.remoteconfig.publisher.Param;
import com.smaato.sdk.core.ub.AdMarkup;
import com.smaato.sdk.core.ub.UbCache;
import com.smaato.sdk.core.util.fi.BiFunction;
import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.video.ad.VerificationResourceMapper;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.fi.CheckedFunctionUtils;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.parser.CompanionAdsParser;
import com.unity3d.services.ads.token.INativeTokenGeneratorListener;
import com.unity3d.services.ads.token.InMemoryTokenStorage;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;
import io.bidmachine.media3.common.Bundleable;
import io.bidmachine.media3.common.Format;
import io.bidmachine.media3.common.MediaItem;
import io.bidmachine.media3.common.PlaybackParameters;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.StarRating;
import io.bidmachine.media3.common.TrackSelectionParameters;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.PlayerId;
import io.bidmachine.media3.exoplayer.mediacodec.MediaCodecInfo;
import io.bidmachine.media3.exoplayer.mediacodec.MediaCodecUtil;
import io.bidmachine.media3.exoplayer.source.chunk.ChunkExtractor;
import io.bidmachine.media3.exoplayer.source.chunk.MediaParserChunkExtractor;
import io.bidmachine.media3.extractor.TrackOutput;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SwitchDispatcher implements Predicate, VersionComponent.Extractor, com.applovin.impl.vb.b, EventStore.EventCallback, Bundleable2.Creator, ValueConsumer, com.google.android.exoplayer2.drm.f.b, EventRegistry.Callback, Function, com.smaato.sdk.core.util.fi.Predicate, BiFunction, CheckedFunction, INativeTokenGeneratorListener, Executable, io.bidmachine.Function, Bundleable.Creator, ListenerSet.Event, MediaCodecUtil.f, ChunkExtractor.Factory, io.bidmachine.rendering.utils.Executable {
    /**
     * Set once at construction. A value that no case matches falls to that switch's default
     * branch, so an unexpected code takes the default path rather than failing.
     */
    public final int type;

    public SwitchDispatcher(int i) {
        this.type = i;
    }

    @Override // com.smaato.sdk.core.util.fi.Function
    public final Object apply(Object obj) {
        int i = this.type;
        switch (i) {
            case 3:
                SQLiteDatabase db = (SQLiteDatabase) obj;
                // Lists each transport context that has at least one row in events, once per
                // context because of distinct, with its id, backend name, priority and extras. The
                // query takes no bind arguments; the cursor goes with DispatchAdapter(5) to
                // EventStore.withCursor, whose result is cast to List.
                return (List) EventStore.withCursor(db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new DispatchAdapter(5));
            case 11:
                return Report.b((Param) obj);
            case 14:
                return CheckedFunctionUtils.c(obj);
            case 15:
                return CompanionAdsParser.c((String) obj);
            case 16:
                // Float.parseFloat throws NumberFormatException for text such as "abc" and
                // NullPointerException for null; "2.5" yields 2.5, boxed as Float.
                return Float.parseFloat((String) obj);
            default:
                return obj.toString();
        }
    }

    /**
     * Expects a ReleasableRegistry.Entry and releases its releasable; any other argument type
     * throws ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        ((ReleasableRegistry.Entry) obj).releasable.release();
    }

    /**
     * The argument must be a MediaCodecInfo; the score comes unchanged from MediaCodecUtil.a.
     */
    @Override // io.bidmachine.media3.exoplayer.mediacodec.MediaCodecUtil.f
    public final int getScore(Object obj) {
        return MediaCodecUtil.a((MediaCodecInfo) obj);
    }

    @Override // io.bidmachine.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        Player.Listener listener = (Player.Listener) obj;
        io.bidmachine.media3.exoplayer.a.c(listener);
    }

    /**
     * Passes every argument through unchanged to MediaParserChunkExtractor.a, whatever the type.
     */
    @Override // io.bidmachine.media3.exoplayer.source.chunk.ChunkExtractor.Factory
    public final ChunkExtractor createProgressiveMediaExtractor(int i, io.bidmachine.media3.common.Format format, boolean z, List list, TrackOutput trackOutput, PlayerId playerId) {
        return MediaParserChunkExtractor.a(i, format, z, list, trackOutput, playerId);
    }

    /**
     * test and the two-argument apply ignore type. They cast their arguments (AdMarkup for test,
     * Verification and HashMap for apply) and forward them.
     */
    @Override // com.smaato.sdk.core.util.fi.Predicate
    public final boolean test(Object obj) {
        return UbCache.a((AdMarkup) obj);
    }

    @Override // com.smaato.sdk.core.util.fi.BiFunction
    public final Object apply(Object obj, Object obj2) {
        return VerificationResourceMapper.b((Verification) obj, (HashMap) obj2);
    }

    @Override // Bundleable2.Creator
    public final Bundleable2 createFromBundle(Bundle bundle) {
        // Index for walking the numbered initialization-data keys below, starting at 0.
        int i = 0;
        switch (this.type) {
            case 4:
                // For most keys a missing value falls back to the matching field of
                // MediaFormat2.DEFAULT. For example, a bundle holding only KEY_WIDTH = 640 yields
                // width 640 and every other such field from DEFAULT.
                MediaFormat2.Builder builder = new MediaFormat2.Builder();
                if (bundle != null) {
                    // Set before any getParcelable so Parcelable values such as Metadata and
                    // DrmInitData can be unparcelled with this library's class loader.
                    bundle.setClassLoader(BundleUtils.class.getClassLoader());
                }
                String id = bundle.getString(MediaFormat2.KEY_ID);
                MediaFormat2 defaults = MediaFormat2.DEFAULT;
                String defaultId = defaults.id;
                if (id == null) {
                    id = defaultId;
                }
                builder.id = id;
                String label = bundle.getString(MediaFormat2.KEY_LABEL);
                String defaultLabel = defaults.label;
                if (label == null) {
                    label = defaultLabel;
                }
                builder.label = label;
                String language = bundle.getString(MediaFormat2.KEY_LANGUAGE);
                String defaultLanguage = defaults.language;
                if (language == null) {
                    language = defaultLanguage;
                }
                builder.language = language;
                builder.selectionFlags = bundle.getInt(MediaFormat2.KEY_SELECTION_FLAGS, defaults.selectionFlags);
                builder.roleFlags = bundle.getInt(MediaFormat2.KEY_ROLE_FLAGS, defaults.roleFlags);
                builder.averageBitrate = bundle.getInt(MediaFormat2.KEY_AVERAGE_BITRATE, defaults.averageBitrate);
                builder.peakBitrate = bundle.getInt(MediaFormat2.KEY_PEAK_BITRATE, defaults.peakBitrate);
                String codecs = bundle.getString(MediaFormat2.KEY_CODECS);
                String defaultCodecs = defaults.codecs;
                if (codecs == null) {
                    codecs = defaultCodecs;
                }
                builder.codecs = codecs;
                Metadata metadata = (Metadata) bundle.getParcelable(MediaFormat2.KEY_METADATA);
                Metadata defaultMetadata = defaults.metadata;
                if (metadata == null) {
                    metadata = defaultMetadata;
                }
                builder.metadata = metadata;
                String containerMimeType = bundle.getString(MediaFormat2.KEY_CONTAINER_MIME_TYPE);
                String defaultContainerMimeType = defaults.containerMimeType;
                if (containerMimeType == null) {
                    containerMimeType = defaultContainerMimeType;
                }
                builder.containerMimeType = containerMimeType;
                String sampleMimeType = bundle.getString(MediaFormat2.KEY_SAMPLE_MIME_TYPE);
                String defaultSampleMimeType = defaults.sampleMimeType;
                if (sampleMimeType == null) {
                    sampleMimeType = defaultSampleMimeType;
                }
                builder.sampleMimeType = sampleMimeType;
                builder.maxInputSize = bundle.getInt(MediaFormat2.KEY_MAX_INPUT_SIZE, defaults.maxInputSize);
                // Initialization data entries are stored under consecutive indexed keys.
                ArrayList initializationData = new ArrayList();
                // Stops at the first missing index. With arrays stored at 0 and 1 but none at 2,
                // the list holds two entries, and anything stored after a gap is never read.
                byte[] byteArray = bundle.getByteArray(MediaFormat2.keyForInitData(i));
                while (byteArray != null) {
                    initializationData.add(byteArray);
                    i++;
                    byteArray = bundle.getByteArray(MediaFormat2.keyForInitData(i));
                }
                builder.initializationData = initializationData;
                // Unlike the fields around them, drmInitData and projectionData have no default
                // fallback and stay null when their keys are absent.
                builder.drmInitData = (DrmInitData) bundle.getParcelable(MediaFormat2.KEY_DRM_INIT_DATA);
                builder.subsampleOffsetUs = bundle.getLong(MediaFormat2.KEY_SUBSAMPLE_OFFSET_US, defaults.subsampleOffsetUs);
                builder.width = bundle.getInt(MediaFormat2.KEY_WIDTH, defaults.width);
                builder.height = bundle.getInt(MediaFormat2.KEY_HEIGHT, defaults.height);
                builder.frameRate = bundle.getFloat(MediaFormat2.KEY_FRAME_RATE, defaults.frameRate);
                builder.rotationDegrees = bundle.getInt(MediaFormat2.KEY_ROTATION_DEGREES, defaults.rotationDegrees);
                builder.pixelWidthHeightRatio = bundle.getFloat(MediaFormat2.KEY_PIXEL_WIDTH_HEIGHT_RATIO, defaults.pixelWidthHeightRatio);
                builder.projectionData = bundle.getByteArray(MediaFormat2.KEY_PROJECTION_DATA);
                builder.stereoMode = bundle.getInt(MediaFormat2.KEY_STEREO_MODE, defaults.stereoMode);
                Bundle colorInfoBundle = bundle.getBundle(MediaFormat2.KEY_COLOR_INFO);
                // Only assigned when a nested bundle is present; otherwise the builder keeps its
                // starting value.
                if (colorInfoBundle != null) {
                    builder.colorInfo = (VideoColorInfo) VideoColorInfo.CREATOR.createFromBundle(colorInfoBundle);
                }
                builder.channelCount = bundle.getInt(MediaFormat2.KEY_CHANNEL_COUNT, defaults.channelCount);
                builder.sampleRate = bundle.getInt(MediaFormat2.KEY_SAMPLE_RATE, defaults.sampleRate);
                builder.pcmEncoding = bundle.getInt(MediaFormat2.KEY_PCM_ENCODING, defaults.pcmEncoding);
                builder.encoderDelay = bundle.getInt(MediaFormat2.KEY_ENCODER_DELAY, defaults.encoderDelay);
                builder.encoderPadding = bundle.getInt(MediaFormat2.KEY_ENCODER_PADDING, defaults.encoderPadding);
                builder.accessibilityChannel = bundle.getInt(MediaFormat2.KEY_ACCESSIBILITY_CHANNEL, defaults.accessibilityChannel);
                builder.tileCountHorizontal = bundle.getInt(MediaFormat2.KEY_TILE_COUNT_HORIZONTAL, defaults.tileCountHorizontal);
                builder.tileCountVertical = bundle.getInt(MediaFormat2.KEY_TILE_COUNT_VERTICAL, defaults.tileCountVertical);
                builder.cryptoType = bundle.getInt(MediaFormat2.KEY_CRYPTO_TYPE, defaults.cryptoType);
                return new MediaFormat2(builder);
            case 5:
                // Text fields, extras and the artwork URI are read directly and are null when
                // absent. Numeric and boolean fields are set only when their key exists, because
                // getInt and getBoolean would otherwise return 0 or false and overwrite the
                // builder's starting value.
                MediaMetadata2.Builder metadataBuilder = new MediaMetadata2.Builder();
                metadataBuilder.title = bundle.getCharSequence(MediaMetadata2.KEY_TITLE);
                metadataBuilder.artist = bundle.getCharSequence(MediaMetadata2.KEY_ARTIST);
                metadataBuilder.albumTitle = bundle.getCharSequence(MediaMetadata2.KEY_ALBUM_TITLE);
                metadataBuilder.albumArtist = bundle.getCharSequence(MediaMetadata2.KEY_ALBUM_ARTIST);
                metadataBuilder.displayTitle = bundle.getCharSequence(MediaMetadata2.KEY_DISPLAY_TITLE);
                metadataBuilder.subtitle = bundle.getCharSequence(MediaMetadata2.KEY_SUBTITLE);
                metadataBuilder.description = bundle.getCharSequence(MediaMetadata2.KEY_DESCRIPTION);
                byte[] artworkData = bundle.getByteArray(MediaMetadata2.KEY_ARTWORK_DATA);
                // containsKey separates a missing type (null) from a stored 0, which getInt alone
                // would report the same way.
                Integer artworkDataType = bundle.containsKey(MediaMetadata2.KEY_ARTWORK_DATA_TYPE) ? Integer.valueOf(bundle.getInt(MediaMetadata2.KEY_ARTWORK_DATA_TYPE)) : null;
                // Cloned so later changes to the bundle's array do not reach the builder.
                metadataBuilder.artworkData = artworkData != null ? (byte[]) artworkData.clone() : null;
                metadataBuilder.artworkDataType = artworkDataType;
                metadataBuilder.artworkUri = (Uri) bundle.getParcelable(MediaMetadata2.KEY_ARTWORK_URI);
                metadataBuilder.writer = bundle.getCharSequence(MediaMetadata2.KEY_WRITER);
                metadataBuilder.composer = bundle.getCharSequence(MediaMetadata2.KEY_COMPOSER);
                metadataBuilder.conductor = bundle.getCharSequence(MediaMetadata2.KEY_CONDUCTOR);
                metadataBuilder.genre = bundle.getCharSequence(MediaMetadata2.KEY_GENRE);
                metadataBuilder.compilation = bundle.getCharSequence(MediaMetadata2.KEY_COMPILATION);
                metadataBuilder.station = bundle.getCharSequence(MediaMetadata2.KEY_STATION);
                metadataBuilder.extras = bundle.getBundle(MediaMetadata2.KEY_EXTRAS);
                if (bundle.containsKey(MediaMetadata2.KEY_USER_RATING)) {
                    // Each rating is decoded through Rating2.CREATOR only when its key exists and
                    // holds a non-null nested bundle.
                    Bundle userRatingBundle = bundle.getBundle(MediaMetadata2.KEY_USER_RATING);
                    if (userRatingBundle != null) {
                        metadataBuilder.userRating = (Rating2) Rating2.CREATOR.createFromBundle(userRatingBundle);
                    }
                }
                if (bundle.containsKey(MediaMetadata2.KEY_OVERALL_RATING)) {
                    Bundle overallRatingBundle = bundle.getBundle(MediaMetadata2.KEY_OVERALL_RATING);
                    if (overallRatingBundle != null) {
                        metadataBuilder.overallRating = (Rating2) Rating2.CREATOR.createFromBundle(overallRatingBundle);
                    }
                }
                if (bundle.containsKey(MediaMetadata2.KEY_TRACK_NUMBER)) {
                    metadataBuilder.trackNumber = bundle.getInt(MediaMetadata2.KEY_TRACK_NUMBER);
                }
                if (bundle.containsKey(MediaMetadata2.KEY_TOTAL_TRACK_COUNT)) {
                    metadataBuilder.totalTrackCount = bundle.getInt(MediaMetadata2.KEY_TOTAL_TRACK_COUNT);
                }
                if (bundle.containsKey(MediaMetadata2.KEY_FOLDER_TYPE)) {
                    metadataBuilder.folderType = bundle.getInt(MediaMetadata2.KEY_FOLDER_TYPE);
                }
                if (bundle.containsKey(MediaMetadata2.KEY_IS_BROWSABLE)) {
                    metadataBuilder.isBrowsable = bundle.getBoolean(MediaMetadata2.KEY_IS_BROWSABLE);
                }
                if (bundle.containsKey(MediaMetadata2.KEY_IS_PLAYABLE)) {
                    metadataBuilder.isPlayable = bundle.getBoolean(MediaMetadata2.KEY_IS_PLAYABLE);
                }
                if (bundle.containsKey(MediaMetadata2.KEY_RECORDING_YEAR)) {
                    metadataBuilder.recordingYear = bundle.getInt(MediaMetadata2.KEY_RECORDING_YEAR);
                }
                if (bundle.containsKey(MediaMetadata2.KEY_RECORDING_MONTH)) {
                    metadataBuilder.recordingMonth = bundle.getInt(MediaMetadata2.KEY_RECORDING_MONTH);
                }
                if (bundle.containsKey(MediaMetadata2.KEY_RECORDING_DAY)) {
                    metadataBuilder.recordingDay = bundle.getInt(MediaMetadata2.KEY_RECORDING_DAY);
                }
                if (bundle.containsKey(MediaMetadata2.KEY_RELEASE_YEAR)) {
                    metadataBuilder.releaseYear = bundle.getInt(MediaMetadata2.KEY_RELEASE_YEAR);
                }
                if (bundle.containsKey(MediaMetadata2.KEY_RELEASE_MONTH)) {
                    metadataBuilder.releaseMonth = bundle.getInt(MediaMetadata2.KEY_RELEASE_MONTH);
                }
                if (bundle.containsKey(MediaMetadata2.KEY_RELEASE_DAY)) {
                    metadataBuilder.releaseDay = bundle.getInt(MediaMetadata2.KEY_RELEASE_DAY);
                }
                if (bundle.containsKey(MediaMetadata2.KEY_DISC_NUMBER)) {
                    metadataBuilder.discNumber = bundle.getInt(MediaMetadata2.KEY_DISC_NUMBER);
                }
                if (bundle.containsKey(MediaMetadata2.KEY_TOTAL_DISC_COUNT)) {
                    metadataBuilder.totalDiscCount = bundle.getInt(MediaMetadata2.KEY_TOTAL_DISC_COUNT);
                }
                if (bundle.containsKey(MediaMetadata2.KEY_MEDIA_TYPE)) {
                    metadataBuilder.mediaType = bundle.getInt(MediaMetadata2.KEY_MEDIA_TYPE);
                }
                return new MediaMetadata2(metadataBuilder);
            default:
                // Decodes a PercentageRating2. The rating type must be 1; a missing key reads as
                // −1 and fails the check. A percent of −1, which is also what a missing key gives,
                // selects the no-argument constructor instead of PercentageRating2(f).
                AppUtils.checkArgument(bundle.getInt(Rating2.KEY_RATING_TYPE, -1) == 1);
                float f = bundle.getFloat(PercentageRating2.KEY_PERCENT, -1.0f);
                return f == -1.0f ? new PercentageRating2() : new PercentageRating2(f);
        }
    }

    @Override
    public final String extract(Context context) {
        int i = Build.VERSION.SDK_INT;
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : (i < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "" : "embedded";
    }

    @Override
    public final void a(Object obj) {
        com.applovin.impl.tr.b((com.applovin.impl.adview.b) obj);
    }

    @Override // com.google.android.exoplayer2.drm.f.b
    public final void release() {
    }

    @Override // io.bidmachine.media3.common.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        switch (this.type) {
            case 20:
                return Format.a(bundle);
            case 21:
                return MediaItem.LocalConfiguration.a(bundle);
            case 22:
                return PlaybackParameters.a(bundle);
            case 23:
                return StarRating.b(bundle);
            default:
                return TrackSelectionParameters.fromBundle(bundle);
        }
    }

    @Override // com.unity3d.services.ads.token.INativeTokenGeneratorListener
    public final void onReady(String token) {
        InMemoryTokenStorage.a(token);
    }

    @Override // io.bidmachine.Executable
    public final void execute(Object obj) {
        int i = this.type;
        if (i == 18) {
            ((AdProcessCallback) obj).processLoadSuccess();
        } else {
            ((io.bidmachine.rendering.internal.m) obj).l();
        }
    }
}
