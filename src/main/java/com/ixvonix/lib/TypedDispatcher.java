/*
 * Implements many single-method callback, factory and predicate interfaces in one class, with the
 * int type fixed at construction selecting the branch in createFromBundle, getComponents, apply,
 * evaluate and fromBundle. The same type number means different things in different methods, and
 * each switch sends any unlisted value to its default branch. Methods without a switch ignore
 * type, except invoke, which forwards it with the positions stored by the four-argument
 * constructor.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.ColorFilter;
import android.net.Uri;
import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.core.util.Predicate;

import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.norsalix.art.view.PaintingTaskView;
import com.smaato.sdk.core.datacollector.GoogleAdvertisingClientInfo;
import com.smaato.sdk.core.dnsbasedresource.ExpirationBasedDnsResourceCache;
import com.smaato.sdk.core.remoteconfig.publisher.Param;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;
import com.smaato.sdk.video.vast.tracking.VastBeaconTrackerCreator;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;
import io.bidmachine.media3.common.Bundleable;
import io.bidmachine.media3.common.DeviceInfo;
import io.bidmachine.media3.common.Format;
import io.bidmachine.media3.common.MediaItem;
import io.bidmachine.media3.common.PlaybackException;
import io.bidmachine.media3.common.TrackSelectionOverride;
import io.bidmachine.media3.common.util.Consumer;
import io.bidmachine.media3.exoplayer.analytics.PlayerId;
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener;
import io.bidmachine.media3.exoplayer.source.MediaParserExtractorAdapter;
import io.bidmachine.media3.exoplayer.source.ProgressiveMediaExtractor;
import io.bidmachine.media3.exoplayer.source.TrackGroupArray;
import io.bidmachine.media3.exoplayer.source.chunk.BundledChunkExtractor;
import io.bidmachine.media3.exoplayer.source.chunk.ChunkExtractor;
import io.bidmachine.media3.extractor.TrackOutput;
import io.bidmachine.media3.extractor.metadata.id3.Id3Decoder;
import io.bidmachine.media3.extractor.mp3.Mp3Extractor;

import java.util.List;
import java.util.Map;

public final class TypedDispatcher implements VersionComponent.Extractor, ComponentCreator, Predicate, Function, BundleableData.Creator, ListenerEvents.Event, CallbackSet.Callback, ValueHolder, com.smaato.sdk.core.util.fi.Function, com.smaato.sdk.core.util.fi.Predicate, CheckedFunction, Executable, Bundleable.Creator, Consumer, ProgressiveMediaExtractor.Factory, ChunkExtractor.Factory, Id3Decoder.FramePredicate {

    /**
     * Branch selector for the switch methods; invoke instead passes it as the last argument of
     * onPositionDiscontinuity.
     */
    public final int type;
    /** The discontinuity's positions and event time (four-argument constructor), else null. */
    public PlaybackPlayer.PositionInfo oldPosition;
    public PlaybackPlayer.PositionInfo newPosition;
    public PlaybackAnalyticsListener.EventTime eventTime;

    /**
     * Reports the app's minSdkVersion as decimal text, or falls back to an empty string when the
     * context has no ApplicationInfo.
     */
    @Override
    public final String getMinSdkVersion(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }

    /**
     * Rebuilds one of several bundle-backed values according to type: 3, 4, 5 and 8 as below, and
     * any other type a VideoDimensions.
     */
    @Override
    public final BundleableData createFromBundle(Bundle bundle) {
        int i = this.type;
        boolean z = false;
        switch (i) {
            case 3:
                PlayerMediaItem.RequestMetadata.Builder builder = new PlayerMediaItem.RequestMetadata.Builder();
                builder.mediaUri = (Uri) bundle.getParcelable(PlayerMediaItem.RequestMetadata.FIELD_MEDIA_URI);
                builder.searchQuery = bundle.getString(PlayerMediaItem.RequestMetadata.FIELD_SEARCH_QUERY);
                builder.extras = bundle.getBundle(PlayerMediaItem.RequestMetadata.FIELD_EXTRAS);
                return new PlayerMediaItem.RequestMetadata(builder);
            case 4:
                String str = StarRatingValue.FIELD_MAX_STARS;
                // A missing rating type reads as -1, so checkArgument receives true only when the
                // stored type is 2.
                if (bundle.getInt(Rating2.FIELD_RATING_TYPE, -1) == 2) {
                    z = true;
                }
                AppUtils.checkArgument(z);
                int i2 = bundle.getInt(StarRatingValue.FIELD_MAX_STARS, 5);
                float f = bundle.getFloat(StarRatingValue.FIELD_STAR_RATING, -1.0f);
                // A star rating of -1, also the default when the key is absent, selects the
                // unrated constructor; max stars defaults to 5.
                return f == -1.0f ? new StarRatingValue(i2) : new StarRatingValue(i2, f);
            case 5:
                String str2 = PlayerTracks.Group.FIELD_TRACK_GROUP;
                DispatchAdapter dispatchAdapter = PlayerTrackGroup.CREATOR;
                Bundle bundle2 = bundle.getBundle(PlayerTracks.Group.FIELD_TRACK_GROUP);
                // getClass on a null bundle throws NullPointerException, so a missing track group
                // fails here rather than later.
                bundle2.getClass();
                PlayerTrackGroup trackGroup = (PlayerTrackGroup) dispatchAdapter.createFromBundle(bundle2);
                // Missing support or selection arrays are replaced by zero-filled ones as long as
                // the track group.
                int[] iArr = (int[]) ObjectHelper.firstNonNull(bundle.getIntArray(PlayerTracks.Group.FIELD_TRACK_SUPPORT), new int[trackGroup.length]);
                boolean[] zArr = (boolean[]) ObjectHelper.firstNonNull(bundle.getBooleanArray(PlayerTracks.Group.FIELD_TRACK_SELECTED), new boolean[trackGroup.length]);
                boolean z2 = bundle.getBoolean(PlayerTracks.Group.FIELD_ADAPTIVE_SUPPORTED, false);
                return new PlayerTracks.Group(trackGroup, z2, iArr, zArr);
            case 8:
                // Absent color fields default to -1, and a missing HDR array is passed on as null.
                return new VideoColorInfo(bundle.getInt(VideoColorInfo.FIELD_COLOR_SPACE, -1), bundle.getInt(VideoColorInfo.FIELD_COLOR_RANGE, -1), bundle.getInt(VideoColorInfo.FIELD_COLOR_TRANSFER, -1), bundle.getByteArray(VideoColorInfo.FIELD_HDR_STATIC_INFO));
            default:
                // Missing keys give a 0 by 0 size, no rotation and a pixel ratio of 1.0.
                int i3 = bundle.getInt(VideoDimensions.FIELD_WIDTH, 0);
                int i4 = bundle.getInt(VideoDimensions.FIELD_HEIGHT, 0);
                int i5 = bundle.getInt(VideoDimensions.FIELD_UNAPPLIED_ROTATION_DEGREES, 0);
                float f2 = bundle.getFloat(VideoDimensions.FIELD_PIXEL_WIDTH_HEIGHT_RATIO, 1.0f);
                return new VideoDimensions(i3, i4, i5, f2);
        }
    }

    /**
     * Reads PaintingTaskView.clearColorFilter on each call and casts it to ColorFilter; type is
     * ignored.
     */
    @Override
    public final Object getValue() {
        return (ColorFilter) PaintingTaskView.clearColorFilter.getValue();
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.type;
        PlaybackAnalyticsListener listener = (PlaybackAnalyticsListener) obj;
        // Fails with NullPointerException on a null listener before delivering the stored
        // positions and event time, which stay null if the one-argument constructor was used.
        listener.getClass();
        listener.onPositionDiscontinuity(eventTime, oldPosition, newPosition, i);
    }

    @Override
    public final Object getComponents(DependencyContainer container) {
        switch (this.type) {
            // Type 0 builds a HeartBeatTracker from the container's Context, the AppInstance
            // persistence key, every registered HeartBeatSink and a provider of UserAgentSource.
            case 0:
                return new HeartBeatTracker(container.get(Context.class), container.get(AppInstance.class).getPersistenceKey(), container.setOf(HeartBeatSink.class), container.getProvider(UserAgentSource.class));
            // Every other type hands the container to FirebaseInstallationsRegistrar.a.
            default:
                return FirebaseInstallationsRegistrar.a(container);
        }
    }

    /**
     * Ignores type and notifies the dispatcher that DRM keys were restored.
     */
    @Override
    public final void accept(Object obj) {
        ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRestored();
    }

    /**
     * Maps one input per type: 1, 15 and the default forward to static helpers, 12 boxes the
     * limit-ad-tracking flag, 14 returns the parameter name; a mismatched input class throws
     * ClassCastException.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 1:
                return com.applovin.impl.sdk.ad.b.O((com.applovin.impl.tl) obj);
            case 12:
                return Boolean.valueOf(((GoogleAdvertisingClientInfo) obj).isLimitAdTrackingEnabled());
            case 14:
                return ((Param) obj).getName();
            case 15:
                return RegistryXmlParser.b((String) obj);
            default:
                return VastBeaconTrackerCreator.a((VastBeacon) obj);
        }
    }

    @Override
    public final ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        return new MediaParserExtractorAdapter(playerId);
    }

    /**
     * Serves ChunkExtractor.Factory, forwarding all six arguments unchanged to
     * BundledChunkExtractor.a.
     */
    @Override
    public final ChunkExtractor createProgressiveMediaExtractor(int i, Format format, boolean z, List list, TrackOutput trackOutput, PlayerId playerId) {
        return BundledChunkExtractor.a(i, format, z, list, trackOutput, playerId);
    }

    @Override
    public final boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        switch (this.type) {
            case 6:
                // True when i2, i3, i4 are 67, 79, 77 with i5 77 or i 2, or are 77, 76, 76 with i5
                // 84 or i 2; so (2, 67, 79, 77, 0) passes because i of 2 waives the i5 check.
                if ((i2 != 67 || i3 != 79 || i4 != 77 || (i5 != 77 && i != 2)) && (i2 != 77 || i3 != 76 || i4 != 76 || (i5 != 84 && i != 2))) {
                    return false;
                }
                return true;
            // Any other type defers to Mp3Extractor.b with the same five values.
            default:
                return Mp3Extractor.b(i, i2, i3, i4, i5);
        }
    }

    @Override
    public final void execute(Object obj) {
        ((AdProcessCallback) obj).processExpired();
    }

    /**
     * Types 18 to 21 pick DeviceInfo, live configuration, PlaybackException or track selection
     * override; any other type restores a TrackGroupArray.
     */
    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        switch (this.type) {
            case 18:
                return DeviceInfo.a(bundle);
            case 19:
                return MediaItem.LiveConfiguration.a(bundle);
            case 20:
                return new PlaybackException(bundle);
            case 21:
                return TrackSelectionOverride.a(bundle);
            default:
                return TrackGroupArray.a(bundle);
        }
    }

    @Override
    public final boolean test(Object obj) {
        return ExpirationBasedDnsResourceCache.c((Map) obj);
    }

    public TypedDispatcher(int type) {
        this.type = type;
    }

    /**
     * Captures a position discontinuity for invoke, whose last argument is type.
     */
    public TypedDispatcher(int type, PlaybackPlayer.PositionInfo oldPosition, PlaybackPlayer.PositionInfo newPosition, PlaybackAnalyticsListener.EventTime eventTime) {
        this.type = type;
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
        this.eventTime = eventTime;
    }
}
