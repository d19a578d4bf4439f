/*
 * Single class that stands in for many one-method callback interfaces; each instance is built with
 * a kind code. The factory-style methods createFromBundle, apply and fromBundle switch on kind to
 * choose a parser or factory, and any unmatched kind goes to their default branch. The remaining
 * methods ignore kind and do fixed work. For example, test always returns false, then always
 * returns 403, and onSdkInitialized does nothing.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Base64;

import androidx.arch.core.util.Function;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.core.util.Predicate;
import androidx.work.impl.model.WorkSpec;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.activity.SplashActivity;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;
import com.smaato.sdk.video.vast.parser.TrackingParser;
import com.smartcross.app.pushmsg.IdlePushMsgManager;
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker;
import com.unity3d.services.core.webview.bridge.Invocation;
import com.unity3d.services.core.webview.bridge.SharedInstances;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;
import io.bidmachine.media3.common.AdPlaybackState;
import io.bidmachine.media3.common.Bundleable;
import io.bidmachine.media3.common.HeartRating;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.StreamKey;
import io.bidmachine.media3.common.ThumbRating;
import io.bidmachine.media3.common.Tracks;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class DispatchAdapter implements VisualTransformation, Predicate, Function, EventStore.EventCallback, LegacyBundleable.Creator,
        VersionComponent.Extractor,
        CodecLookup.ScoreProvider,
        ActionConsumer,
        ListenerRegistry.Event,
        Continuation,
        IdlePushMsgManager.OnGetItemListener,
        AppLovinSdk.SdkInitializationListener,
        CheckedFunction,
        IInvocationCallbackInvoker,
        Executable,
        Bundleable.Creator {
    /**
     * Recognised values are 8 and 10 in createFromBundle, 2 to 6 and 20 in apply, and 24 to 28 in
     * fromBundle. Any other value takes each method's default branch.
     */
    public final int kind;

    public DispatchAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public TransformedText filter(AnnotatedString text) {
        Intrinsics.checkNotNullParameter(text, "text");
        return new TransformedText(text, OffsetMapping.Companion.a);
    }

    @Override
    public String extract(Context context) {
        // The platform returns null when no installer is recorded. That case yields an empty
        // string instead of calling FirebaseCommonRegistrar.a.
        String installerName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installerName != null ? FirebaseCommonRegistrar.a(installerName) : "";
    }

    @Override
    public LegacyBundleable createFromBundle(Bundle bundle) {
        switch (kind) {
            case 10:
            {
                String ratedKey = ThumbRatingData.KEY_RATED;
                // This branch accepts only bundles whose stored rating type is 3. A missing key
                // reads as -1 and fails the check.
                Assertions.checkArgument(bundle.getInt(RatingBase.KEY_RATING_TYPE, -1) == 3);
                // An unrated bundle produces the no-argument instance. A rated one carries the
                // stored boolean, which reads as false when absent.
                return bundle.getBoolean(ThumbRatingData.KEY_RATED, false)
                        ? new ThumbRatingData(bundle.getBoolean(ThumbRatingData.KEY_VALUE, false))
                        : new ThumbRatingData();
            }
            case 8:
            {
                String ratedKey = HeartRatingData.KEY_RATED;
                // Same layout as the thumb case, except the stored rating type must be 0.
                Assertions.checkArgument(bundle.getInt(RatingBase.KEY_RATING_TYPE, -1) == 0);
                return bundle.getBoolean(HeartRatingData.KEY_RATED, false)
                        ? new HeartRatingData(bundle.getBoolean(HeartRatingData.KEY_VALUE, false))
                        : new HeartRatingData();
            }
            default:
            {
                ArrayList tracksBundleList = bundle.getParcelableArrayList(UpdateParameters.KEY_FORMATS);
                List tracks;
                // A missing list becomes ArrayBackedList.EMPTY, so the parameters always receive
                // an array (possibly empty) rather than null.
                if (tracksBundleList == null) {
                    tracks = ArrayBackedList.EMPTY;
                } else {
                    tracks = BundleListUtil.fromBundleList(TrackFormat.CREATOR, tracksBundleList);
                }
                // A missing id reads as an empty string.
                String enabledAudioLanguage = bundle.getString(UpdateParameters.KEY_ID, "");
                return new UpdateParameters(enabledAudioLanguage, (TrackFormat[]) tracks.toArray(new TrackFormat[0]));
            }
        }
    }

    @Override
    public int getScore(Object otAudioDecoder) {
        PlayerSource otAudioDecoder2 = (PlayerSource) otAudioDecoder;
        Pattern pattern = CodecLookup.CODEC_PATTERN;
        // Decoder names starting with "OMX.google" or "c2.android" score 1.
        // "OMX.MTK.AUDIO.DECODER.RAW" scores -1 below SDK 26, and everything else scores 0. For
        // example, "c2.android.aac.decoder" gives 1, and the MTK raw decoder gives -1 on SDK 25
        // but 0 on SDK 26.
        boolean x = otAudioDecoder2.name.startsWith("OMX.google");
        boolean y = otAudioDecoder2.name.startsWith("c2.android");
        if (x || y) {
            return 1;
        }
        if (MediaUtil.SDK_INT < 26 && otAudioDecoder2.name.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
            return -1;
        }
        return 0;
    }

    @Override
    public void accept(Object p0) {
        ((com.google.android.exoplayer2.drm.e.a) p0).a();
    }

    @Override
    public void invoke(Object p0) {
        PlayerEventSource.Listener errorCallable = (PlayerEventSource.Listener) p0;
        int state = PlayerImpl.DEFAULT_MODE;
        TimeoutError timeoutError = new TimeoutError(1);
        // Reports a PlaybackError to the listener, built with code 1003 around a TimeoutError(1).
        errorCallable.onPlayerError(new PlaybackError(2, timeoutError, 1003));
    }

    @Override
    public void invokeCallback(Invocation v0) {
        SharedInstances.a(v0);
    }

    @Override
    public boolean test(Object p0) {
        return false;
    }

    @Override
    public IdlePushMsgManager.ItemData onGetItem(int index) {
        boolean debugMode = DeveloperActivity.isDebugMode;
        String title = "Local push test\uFE0F";
        String description = "";
        String iconUrl = "";
        String imageUrl = "";

        // Every index returns an identical item that launches SplashActivity, with
        // "EXTRA_LOCAL_PUSH_INFO" set to "5 PushTypeAllUserTest".
        IdlePushMsgManager.ItemData dItem = new IdlePushMsgManager.ItemData(title, description, iconUrl, imageUrl);
        dItem.activityToLaunch = SplashActivity.class.getName();
        dItem.activityIntentExtraKey = "EXTRA_LOCAL_PUSH_INFO";
        dItem.activityIntentExtraValue = "5 PushTypeAllUserTest";
        return dItem;
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
    }

    @Override
    public Object then(Task task) {
        // The task is not inspected; the result is always the boxed Integer 403.
        return 403;
    }

    @Override
    public Object apply(Object otAdFinish) {
        switch (kind) {
            case 2:
                return WorkSpec.WORK_INFO_MAPPER.apply((List) otAdFinish);
            case 3:
                return com.applovin.impl.sdk.ad.b.W((com.applovin.impl.tl) otAdFinish);
            case 4:
                return AppLovinNativeAdImpl.x((com.applovin.impl.tl) otAdFinish);
            case 5:
            {
                Cursor cursor = (Cursor) otAdFinish;
                EventEncoding encoding = EventStore.DEFAULT_ENCODING;
                ArrayList list = new ArrayList<>();
                // Reads from the cursor's current position to its end, taking column 1 as the
                // name, column 2 as the priority and column 3 as extras. Extras are decoded with
                // Base64 flags 0 (DEFAULT), and a null column leaves extras null. The cursor is
                // left exhausted and is not closed here.
                while (cursor.moveToNext()) {
                    EventContext.Builder builder = EventContexts.newBuilder();
                    builder.setName(cursor.getString(1));
                    builder.setPriority(PriorityMapper.fromValue(cursor.getInt(2)));
                    String extras = cursor.getString(3);
                    builder.extras = extras == null ? null : Base64.decode(extras, 0);
                    list.add(builder.build());
                }
                return list;
            }
            case 6:
                // Advances the cursor one row as a side effect and reports whether that row
                // exists.
                return ((Cursor) otAdFinish).moveToNext();
            case 20:
                return RegistryXmlParser.c((String) otAdFinish);
            default:
                return TrackingParser.b((String) otAdFinish);
        }
    }

    @Override
    public void execute(Object otAdClicker) {
        ((AdProcessCallback) otAdClicker).processFillAd();
    }

    @Override
    public Bundleable fromBundle(Bundle pixelArtApp) {
        // Each kind from 24 to 28 maps to one media3 factory, and any other kind restores Tracks.
        switch (kind) {
            case 24:
                return AdPlaybackState.a(pixelArtApp);
            case 25:
                return HeartRating.b(pixelArtApp);
            case 26:
                return StreamKey.fromBundle(pixelArtApp);
            case 27:
                return Player.Commands.a(pixelArtApp);
            case 28:
                return ThumbRating.b(pixelArtApp);
            default:
                return Tracks.a(pixelArtApp);
        }
    }
}
