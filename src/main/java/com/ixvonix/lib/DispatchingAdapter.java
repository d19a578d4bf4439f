/*
 * Acts as the callback for many listener, factory and mapping interfaces at once. A method that
 * switches on type picks a branch from the code fixed at construction, and any code without a case
 * of its own falls to that method's default branch. Other methods ignore type and behave the same
 * for every instance. No state is shared between the methods except type itself.
 */
package com.ixvonix.lib;

import android.content.ClipData;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.core.util.Predicate;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.norsalix.art.PaintingApplication;
import com.smaato.sdk.core.util.TextUtils;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.parser.StaticResourceParser;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;
import io.bidmachine.media3.common.Bundleable;
import io.bidmachine.media3.common.ColorInfo;
import io.bidmachine.media3.common.FlagSet;
import io.bidmachine.media3.common.MediaItem;
import io.bidmachine.media3.common.MediaMetadata;
import io.bidmachine.media3.common.Timeline;
import io.bidmachine.media3.common.text.Cue;
import io.bidmachine.media3.common.util.Consumer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.ExoPlaybackException;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener;
import io.bidmachine.media3.exoplayer.source.SampleQueue;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

// One callback class for many interfaces; the type index picks what each callback does.
public final class DispatchingAdapter implements EventListenerSet.Event, Predicate, Function, ValueMapper, BundleableData.Creator, EventListenerSet.IterationCallback, FailureListener, ExtractorFactory.ExtensionLoader.ConstructorSupplier, ResultSource.ResultListener, AppLovinSdk.SdkInitializationListener, com.smaato.sdk.core.util.fi.Function, CheckedFunction, Executable, Bundleable.Creator, ListenerSet.IterationFinishedEvent, Consumer {
    /**
     * Codes with their own branches are 5, 7 and 11 in createFromBundle, 18 in execute, 20 to 24
     * in fromBundle, 2, 3, 15 and 16 in apply, and 27 in accept.
     */
    public final int type;

    public DispatchingAdapter(int type) {
        this.type = type;
    }

    /**
     * Rebuilds a value from a Bundle: type 5 gives clipping properties, 7 a timeline window, 11 ad
     * playback info, and any other type a track selection override. Keys missing from the bundle
     * fall back to defaults.
     */
    @Override // com.ixvonix.lib.BundleableData.Creator
    public BundleableData createFromBundle(Bundle bundle) {
        boolean valid;
        switch (type) {
            case 5:
                MediaItemData.Clipping.Builder clippingBuilder = new MediaItemData.Clipping.Builder();
                MediaItemData.Clipping unsetClipping = MediaItemData.Clipping.UNSET;
                // A missing start takes the UNSET clipping's start; a negative stored value fails
                // checkArgument.
                long startPositionMs = bundle.getLong(MediaItemData.Clipping.FIELD_START_POSITION_MS, unsetClipping.startPositionMs);
                AppUtils.checkArgument(startPositionMs >= 0L);
                clippingBuilder.startPositionMs = startPositionMs;
                long endPositionMs = bundle.getLong(MediaItemData.Clipping.FIELD_END_POSITION_MS, unsetClipping.endPositionMs);
                // Long.MIN_VALUE is the one negative end accepted: -5 fails the check, while
                // MIN_VALUE or 0 pass.
                AppUtils.checkArgument(endPositionMs == Long.MIN_VALUE || endPositionMs >= 0L);
                clippingBuilder.endPositionMs = endPositionMs;
                clippingBuilder.relativeToLiveWindow = bundle.getBoolean(MediaItemData.Clipping.FIELD_RELATIVE_TO_LIVE_WINDOW, unsetClipping.relativeToLiveWindow);
                clippingBuilder.relativeToDefaultPosition = bundle.getBoolean(MediaItemData.Clipping.FIELD_RELATIVE_TO_DEFAULT_POSITION, unsetClipping.relativeToDefaultPosition);
                clippingBuilder.startsAtKeyFrame = bundle.getBoolean(MediaItemData.Clipping.FIELD_STARTS_AT_KEY_FRAME, unsetClipping.startsAtKeyFrame);
                return new MediaItemData.ClippingProperties(clippingBuilder);
            case 7:
                Bundle mediaItemBundle = bundle.getBundle(MediaTimeline.Window.FIELD_MEDIA_ITEM);
                // A missing nested media item gives MediaItemData.EMPTY, not null.
                MediaItemData mediaItem = mediaItemBundle != null ? (MediaItemData) MediaItemData.CREATOR.createFromBundle(mediaItemBundle) : MediaItemData.EMPTY;
                // Missing time fields default to -9223372036854775807L, unlike the 0 defaults used
                // for positions and period indices.
                long presentationStartTimeMs = bundle.getLong(MediaTimeline.Window.FIELD_PRESENTATION_START_TIME_MS, -9223372036854775807L);
                long windowStartTimeMs = bundle.getLong(MediaTimeline.Window.FIELD_WINDOW_START_TIME_MS, -9223372036854775807L);
                long elapsedRealtimeEpochOffsetMs = bundle.getLong(MediaTimeline.Window.FIELD_ELAPSED_REALTIME_EPOCH_OFFSET_MS, -9223372036854775807L);
                boolean isSeekable = bundle.getBoolean(MediaTimeline.Window.FIELD_IS_SEEKABLE, false);
                boolean isDynamic = bundle.getBoolean(MediaTimeline.Window.FIELD_IS_DYNAMIC, false);
                Bundle liveConfigurationBundle = bundle.getBundle(MediaTimeline.Window.FIELD_LIVE_CONFIGURATION);
                // A missing live configuration stays null.
                MediaItemData.LiveConfiguration liveConfiguration = liveConfigurationBundle != null ? (MediaItemData.LiveConfiguration) MediaItemData.LiveConfiguration.CREATOR.createFromBundle(liveConfigurationBundle) : null;
                boolean isPlaceholder = bundle.getBoolean(MediaTimeline.Window.FIELD_IS_PLACEHOLDER, false);
                long defaultPositionUs = bundle.getLong(MediaTimeline.Window.FIELD_DEFAULT_POSITION_US, 0L);
                long durationUs = bundle.getLong(MediaTimeline.Window.FIELD_DURATION_US, -9223372036854775807L);
                int firstPeriodIndex = bundle.getInt(MediaTimeline.Window.FIELD_FIRST_PERIOD_INDEX, 0);
                int lastPeriodIndex = bundle.getInt(MediaTimeline.Window.FIELD_LAST_PERIOD_INDEX, 0);
                long positionInFirstPeriodUs = bundle.getLong(MediaTimeline.Window.FIELD_POSITION_IN_FIRST_PERIOD_US, 0L);
                MediaTimeline.Window window = new MediaTimeline.Window();
                // The window always gets SINGLE_WINDOW_UID and a null third argument, whatever the
                // bundle held. The placeholder flag is assigned afterwards because it is not
                // passed to set.
                window.set(MediaTimeline.Window.SINGLE_WINDOW_UID, mediaItem, null, presentationStartTimeMs, windowStartTimeMs, elapsedRealtimeEpochOffsetMs, isSeekable, isDynamic, liveConfiguration, defaultPositionUs, durationUs, firstPeriodIndex, lastPeriodIndex, positionInFirstPeriodUs);
                window.isPlaceholder = isPlaceholder;
                return window;
            case 11:
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(AdPlaybackInfo.FIELD_AD_GROUPS);
                // A missing list gives an empty array. Otherwise each element is cast to Bundle
                // and decoded in order, so an element of another type throws ClassCastException.
                AdPlaybackInfo.AdGroup[] adGroups = parcelableArrayList == null ? new AdPlaybackInfo.AdGroup[0] : new AdPlaybackInfo.AdGroup[parcelableArrayList.size()];
                if (parcelableArrayList != null) {
                    for (int i = 0; i < parcelableArrayList.size(); i++) {
                        adGroups[i] = (AdPlaybackInfo.AdGroup) AdPlaybackInfo.AdGroup.CREATOR.createFromBundle((Bundle) parcelableArrayList.get(i));
                    }
                }
                long adResumePositionUs = bundle.getLong(AdPlaybackInfo.FIELD_AD_RESUME_POSITION_US, 0L);
                long contentDurationUs = bundle.getLong(AdPlaybackInfo.FIELD_CONTENT_DURATION_US, -9223372036854775807L);
                int removedAdGroupCount = bundle.getInt(AdPlaybackInfo.FIELD_REMOVED_AD_GROUP_COUNT, 0);
                // The first constructor argument is passed as null, so whatever it holds is not
                // restored from the bundle.
                return new AdPlaybackInfo(null, adGroups, adResumePositionUs, contentDurationUs, removedAdGroupCount);
            default:
                int groupIndex = bundle.getInt(TrackSelectorSettings.SelectionOverride.FIELD_GROUP_INDEX, -1);
                int[] intArray = bundle.getIntArray(TrackSelectorSettings.SelectionOverride.FIELD_TRACKS);
                int trackType = bundle.getInt(TrackSelectorSettings.SelectionOverride.FIELD_TRACK_TYPE, -1);
                // Group index and track type must both be non-negative. Missing keys default to -1
                // and so fail checkArgument.
                if (groupIndex >= 0 && trackType >= 0) {
                    valid = true;
                } else {
                    valid = false;
                }
                AppUtils.checkArgument(valid);
                // Throws NullPointerException when the tracks array is missing, before the
                // override is built.
                intArray.getClass();
                return new TrackSelectorSettings.SelectionOverride(groupIndex, intArray, trackType);
        }
    }

    /**
     * Finds the FLAC extension by reflection. If FlacLibrary.isAvailable() returns true, this
     * returns FlacExtractor's single-int constructor, typed as a StreamExtractor subclass;
     * otherwise it returns null. A missing class surfaces as ClassNotFoundException to the caller.
     */
    @Override
    public Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int[] extractorOrder = ExtractorFactory.EXTRACTOR_ORDER;
        return Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable", new Class[0]).invoke(null, new Object[0])) ? Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(StreamExtractor.class).getConstructor(Integer.TYPE) : null;
    }

    /**
     * Both branches only cast obj and call getClass, so an argument of another type throws
     * ClassCastException and null throws NullPointerException.
     */
    @Override
    public void invoke(Object obj) {
        switch (type) {
            case 0:
                ((AnalyticsEventListener) obj).getClass();
                return;
            default:
                ((AnalyticsEventListener) obj).getClass();
                return;
        }
    }

    /**
     * The event context is not stored; only type is kept.
     */
    public DispatchingAdapter(AnalyticsEventListener.EventContext eventContext, int type) {
        this.type = type;
    }

    /**
     * Only casts the listener; the flags are not read.
     */
    @Override
    public void onIterationFinished(Object obj, ListenerFlags flags) {
        AnalyticsEventListener listener = (AnalyticsEventListener) obj;
    }

    @Override
    public void onFailure(Exception exc) {
    }

    /**
     * Type 18 reports processClosed; any other type reports processVisibilityTrackerImpression.
     */
    @Override // io.bidmachine.Executable
    public void execute(Object obj) {
        switch (type) {
            case 18:
                ((AdProcessCallback) obj).processClosed();
                return;
            default:
                ((AdProcessCallback) obj).processVisibilityTrackerImpression();
                return;
        }
    }

    @Override
    public void onResult(TaskResult result) {
    }

    /**
     * Types 20 to 24 decode, in order, color info, a clipping configuration, media metadata, a
     * timeline window and a cue; any other type decodes an ExoPlaybackException.
     */
    @Override // io.bidmachine.media3.common.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        switch (type) {
            case 20:
                return ColorInfo.a(bundle);
            case 21:
                return MediaItem.ClippingConfiguration.a(bundle);
            case 22:
                return MediaMetadata.a(bundle);
            case 23:
                return Timeline.Window.a(bundle);
            case 24:
                return Cue.a(bundle);
            default:
                return ExoPlaybackException.a(bundle);
        }
    }

    /**
     * Hands the listener and flag set to DefaultAnalyticsCollector.W for every type.
     */
    @Override // io.bidmachine.media3.common.util.ListenerSet.IterationFinishedEvent
    public void invoke(Object obj, FlagSet flagSet) {
        DefaultAnalyticsCollector.W((AnalyticsListener) obj, flagSet);
    }

    @Override // com.applovin.sdk.AppLovinSdk.SdkInitializationListener
    public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        PaintingApplication.Companion companion = PaintingApplication.Companion;
    }

    /**
     * Returns false for any ClipData. A non-ClipData argument throws ClassCastException on the
     * cast.
     */
    @Override
    public boolean test(Object obj) {
        ClipData clipData = (ClipData) obj;
        return false;
    }

    /**
     * Types 2 and 3 pass the object to two different AppLovin helpers, 15 maps a query parameter
     * pair, 16 parses an integer, and any other type hands a string to StaticResourceParser.
     */
    @Override
    public Object apply(Object obj) {
        switch (type) {
            case 2:
                return com.applovin.impl.sdk.ad.b.I((com.applovin.impl.tl) obj);
            case 3:
                return com.applovin.impl.sdk.ad.b.B((com.applovin.impl.tl) obj);
            case 15:
                return TextUtils.a((UrlQuerySanitizer.ParameterValuePair) obj);
            case 16:
                // "12" gives a boxed 12. Non-numeric or out-of-range text throws
                // NumberFormatException.
                return Integer.parseInt((String) obj);
            default:
                return StaticResourceParser.a((String) obj);
        }
    }

    /**
     * Type 27 reports that DRM keys were removed; any other type passes the object to
     * SampleQueue.a.
     */
    @Override // io.bidmachine.media3.common.util.Consumer
    public void accept(Object obj) {
        switch (type) {
            case 27:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRemoved();
                return;
            default:
                SampleQueue.a((SampleQueue.c) obj);
                return;
        }
    }
}
