/*
 * Packs many single-method callback interfaces into one class, so that one object can serve as a
 * predicate, a function, a bundle creator, a consumer and more. The variant fixed at construction
 * picks the branch in apply, createFromBundle, accept and fromBundle; every other method ignores
 * it. Values arrive as Object and are cast to the type the chosen branch expects, so a value of
 * another type fails with ClassCastException. A variant that a switch does not list runs that
 * switch's default branch.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceView;

import androidx.arch.core.util.Function;
import androidx.core.util.Predicate;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.smaato.sdk.core.datacollector.GoogleAdvertisingClientInfo;
import com.smaato.sdk.core.errorreport.Report;
import com.smaato.sdk.core.remoteconfig.publisher.Param;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;
import io.bidmachine.media3.common.Bundleable;
import io.bidmachine.media3.common.DebugViewProvider;
import io.bidmachine.media3.common.MediaItem;
import io.bidmachine.media3.common.PercentageRating;
import io.bidmachine.media3.common.TrackGroup;
import io.bidmachine.media3.common.text.CueGroup;
import io.bidmachine.media3.common.util.Consumer;
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener;
import io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector;

import java.lang.reflect.Constructor;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;

public final class MultiTypeDispatcher implements
        Predicate, Function,
        EventStore.EventCallback, BundleableItem.Creator,
        ExtractorRegistry.ExtensionLoader.ConstructorSupplier, LibraryVersions.VersionExtractor,
        ActionCallback, SuccessContinuation, ItemAction, com.smaato.sdk.core.util.fi.Function,
        com.smaato.sdk.core.util.fi.Predicate,
        Executable, DebugViewProvider, Bundleable.Creator,
        Consumer {

    public MultiTypeDispatcher(int variant) {
        this.variant = variant;
    }


    @Override
    public final boolean test(final Object value) {
        // Ignores the variant; the whole decision comes from Report.a applied to the value cast to
        // Param.
        return Report.a((Param) value);
    }

    @Override
    public final Object apply(final Object value) {
        // Variants 1 to 3 hand the value to three different static methods of one class and return
        // their result. Any unlisted variant, such as 0 or 6, reaches the default and reads an
        // advertising id.
        switch (this.variant) {
            case 1:
                return com.applovin.impl.sdk.ad.b.P((com.applovin.impl.tl) value);
            case 2:
                return com.applovin.impl.sdk.ad.b.H((com.applovin.impl.tl) value);
            case 3:
                return com.applovin.impl.sdk.ad.b.E((com.applovin.impl.tl) value);
            case 4:
                {
                    // Variant 4 never returns: the incoming throwable becomes the cause of a
                    // lock-timeout exception, so the original failure stays in the stack trace.
                    final Throwable t = (Throwable) value;
                    NullabilityAnnotationInfo info = EventStore.DEFAULT_INFO;
                    throw new LockAcquisitionException("Timed out while trying to acquire the lock.", t);
                }
            case 5:
                {
                    final Cursor cursor = (Cursor) value;
                    NullabilityAnnotationInfo info = EventStore.DEFAULT_INFO;
                    // The result is boxed to Boolean: a count of 3 gives true and 0 gives false.
                    return cursor.getCount() > 0;
                }
            case 14:
                final CrashlyticsReport report = (CrashlyticsReport) value;
                // The report becomes JSON text and then UTF-8 bytes, so the caller receives raw
                // bytes rather than a String.
                return ReportPersistence.JSON_TRANSFORM.reportToJson(report).getBytes(Charset.forName("UTF-8"));
            default:
                return ((GoogleAdvertisingClientInfo) value).getAdvertisingId();
        }
    }

    @Override
    public final BundleableItem createFromBundle(final Bundle bundle) {
        // Variant 6 builds a live configuration, 7 a rating and 10 an ad group; any other variant
        // builds a track override.
        switch (this.variant) {
            case 6:
                // Keys missing from the bundle fall back to Long.MIN_VALUE + 1 for the three
                // offsets and to -Float.MAX_VALUE for the two speeds.
                return new MediaItemInfo.LiveConfiguration(
                        bundle.getLong(MediaItemInfo.LiveConfiguration.KEY_TARGET_OFFSET_MS, -9223372036854775807L),
                        bundle.getLong(MediaItemInfo.LiveConfiguration.KEY_MIN_OFFSET_MS, -9223372036854775807L),
                        bundle.getLong(MediaItemInfo.LiveConfiguration.KEY_MAX_OFFSET_MS, -9223372036854775807L),
                        bundle.getFloat(MediaItemInfo.LiveConfiguration.KEY_MIN_PLAYBACK_SPEED, -3.4028235E38f),
                        bundle.getFloat(MediaItemInfo.LiveConfiguration.KEY_MAX_PLAYBACK_SPEED, -3.4028235E38f));
            case 7:
                {
                    // The stored type picks which subclass creator reads the rest of the same
                    // bundle. A missing type key yields -1, and like any value outside 0 to 3 it
                    // throws, giving "Unknown RatingType: -1".
                    final int ratingType = bundle.getInt(RatingValue.KEY_RATING_TYPE, -1);
                    final RatingValue rating;
                    if (ratingType == 0) {
                        rating = (RatingValue) HeartRatingValue.CREATOR.createFromBundle(bundle);
                    } else if (ratingType == 1) {
                        rating = (RatingValue) PercentRatingValue.CREATOR.createFromBundle(bundle);
                    } else if (ratingType == 2) {
                        rating = (RatingValue) StarRatingValue.CREATOR.createFromBundle(bundle);
                    } else if (ratingType == 3) {
                        rating = (RatingValue) ThumbRatingValue.CREATOR.createFromBundle(bundle);
                    } else {
                        throw new IllegalArgumentException(StringConcat.of("Unknown RatingType: ", ratingType));
                    }
                    return rating;
                }
            case 10:
                {
                    // Bundle getters return 0 or false for absent scalar keys, so a missing time,
                    // count or flag becomes zero rather than failing.
                    final long timeUs = bundle.getLong(AdPlaybackInfo.AdGroup.KEY_TIME_US);
                    final int count = bundle.getInt(AdPlaybackInfo.AdGroup.KEY_COUNT);
                    final int originalCount = bundle.getInt(AdPlaybackInfo.AdGroup.KEY_ORIGINAL_COUNT);
                    final ArrayList uris = bundle.getParcelableArrayList(AdPlaybackInfo.AdGroup.KEY_URIS);
                    final int[] states = bundle.getIntArray(AdPlaybackInfo.AdGroup.KEY_STATES);
                    final long[] durationsUs = bundle.getLongArray(AdPlaybackInfo.AdGroup.KEY_DURATIONS_US);
                    final long contentResumeOffsetUs = bundle.getLong(AdPlaybackInfo.AdGroup.KEY_CONTENT_RESUME_OFFSET_US);
                    final boolean serverSideInserted = bundle.getBoolean(AdPlaybackInfo.AdGroup.KEY_IS_SERVER_SIDE_INSERTED);
                    // Absent arrays become empty ones, so the constructor never receives a null
                    // array; the parcelable URI list is copied into a Uri array.
                    return new AdPlaybackInfo.AdGroup(timeUs, count, originalCount,
                            states == null ? new int[0] : states,
                            uris == null ? new Uri[0] : (Uri[]) uris.toArray(new Uri[0]),
                            durationsUs == null ? new long[0] : durationsUs, contentResumeOffsetUs, serverSideInserted);
                }
            default:
                {
                    // Both the track group bundle and the index array are required; if either is
                    // missing, NullPointerException is thrown before anything is built.
                    final Bundle groupBundle = bundle.getBundle(TrackOverride.KEY_TRACK_GROUP);
                    if (groupBundle == null) {
                        throw new NullPointerException();
                    }
                    final TrackGroupInfo trackGroup = (TrackGroupInfo) TrackGroupInfo.CREATOR.createFromBundle(groupBundle);
                    final int[] int1 = bundle.getIntArray(TrackOverride.KEY_TRACK_INDICES);
                    if (int1 == null) {
                        throw new NullPointerException();
                    }
                    // An empty index array maps to the shared empty list; otherwise the view
                    // covers the whole array, from 0 to its length.
                    return new TrackOverride(trackGroup, (int1.length == 0) ? Collections.emptyList() : new IntLists.ArrayView(int1, 0, int1.length));
                }
        }
    }

    @Override
    public final void accept(final Object o) {
        // Variant 25 signals that DRM keys were loaded; every other variant passes the object to a
        // shared handler.
        switch (this.variant) {
            case 25:
                ((DrmSessionEventListener.EventDispatcher) o).drmKeysLoaded();
                return;
            default:
                ConsumerActions.handle(o);
        }
    }

    @Override
    public final Constructor getConstructor() throws ClassNotFoundException, NoSuchMethodException {
        final int[] extractorOrder = ExtractorRegistry.EXTRACTOR_ORDER;
        // The extractor is loaded by name at run time, so ClassNotFoundException is thrown when
        // that class is absent. asSubclass throws ClassCastException unless the class extends
        // ContainerExtractor, and the returned constructor takes no arguments.
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(ContainerExtractor.class).getConstructor((Class<?>[]) new Class[0]);
    }

    @Override
    public final Task then(final Object o) {
        // Whatever the payload, the result is a task already completed with null, so a
        // continuation chained on it runs without waiting.
        final TaskPayload key = (TaskPayload) o;
        return Tasks.forResult((Object) null);
    }

    @Override
    public final void call(final Object o) {
        final DownloadResult it = (DownloadResult) o;
        final FetchDownloadManager instance = FetchDownloadManager.instance;
        Intrinsics.checkNotNullParameter(it, "it");
        final String TAG = FetchDownloadManager.TAG;
        final StringBuilder builder = StringBuilders.create("enqueue error ");
        final Throwable cause = it.error;
        // Logs "enqueue error " followed by the error's message, or by null when the result
        // carries no error, under the download manager's tag.
        LogUtils.appendAndLog(builder, (cause != null) ? cause.getMessage() : null, TAG);
    }

    @Override
    public final void execute(final Object o) {
        ((AdProcessCallback) o).processDestroy();
    }

    @Override
    public final String targetSdk(final Context context) {
        final ApplicationInfo applicationInfo = context.getApplicationInfo();
        // The target SDK level as text, so 34 gives "34"; the result is an empty string when the
        // context has no application info.
        return (applicationInfo != null) ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public final Bundleable fromBundle(final Bundle bundle) {
        // Variants 21 to 24 restore a DRM configuration, a percentage rating, a track group or a
        // cue group; any other variant restores a selection override.
        switch (this.variant) {
            case 21:
                return MediaItem.DrmConfiguration.a(bundle);
            case 22:
                return PercentageRating.b(bundle);
            case 23:
                return TrackGroup.a(bundle);
            case 24:
                return CueGroup.a(bundle);
            default:
                return DefaultTrackSelector.SelectionOverride.a(bundle);
        }
    }

    @Override
    public final SurfaceView getDebugPreviewSurfaceView(final int n, final int n2) {
        return DebugViewProvider.a(n, n2);
    }

    /**
     * Set once in the constructor and read by every switch in this class.
     */
    public final int variant;
}
