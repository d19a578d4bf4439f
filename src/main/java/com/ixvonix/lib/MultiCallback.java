package com.ixvonix.lib;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.arch.core.util.Function;
import androidx.paging.PagedListAdapter;
import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.renlarix.sdk.RenlaRixBannerAd;
import com.renlarix.sdk.internal.AdRefresher;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import com.smaato.sdk.core.network.Request;
import com.smaato.sdk.core.network.interceptors.LoggingInterceptor;
import com.smaato.sdk.core.ub.AdMarkup;
import com.smaato.sdk.core.ub.UbCache;
import com.smaato.sdk.core.ub.UbId;
import com.smaato.sdk.core.util.fi.BiFunction;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.interstitial.csm.SMAInterstitialNetworkEvent;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader;
import com.smaato.sdk.video.vast.tracking.macro.MacroInjector;
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface;
import com.vungle.ads.VungleBannerView;
import com.vungle.ads.internal.ImpressionTracker;

import io.bidmachine.media3.common.DeviceInfo;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.decoder.DecoderOutputBuffer;
import io.bidmachine.media3.exoplayer.trackselection.ExoTrackSelection;
import io.bidmachine.media3.exoplayer.trackselection.RandomTrackSelection;
import io.bidmachine.media3.exoplayer.trackselection.TrackSelectionUtil;
import io.bidmachine.media3.extractor.BinarySearchSeeker;
import io.bidmachine.media3.extractor.FlacStreamMetadata;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import net.pubnative.lite.sdk.api.RequestManager;
import net.pubnative.lite.sdk.models.AdRequest;
import net.pubnative.lite.sdk.models.AdRequestFactory;
import net.pubnative.lite.sdk.utils.HyBidAdvertisingId;

import org.json.JSONException;

/**
 * One callback class that implements many unrelated interfaces. The target field holds the object
 * each callback forwards to, and kind picks a branch where one interface has several uses (apply,
 * subscribe, invoke, test). Each instance must be built with a target of the type that its kind
 * and interface method cast to; otherwise a ClassCastException is thrown when it is called.
 */
public final class MultiCallback implements Function, EventStore.Function, ListenerRegistry.IterationFinishedEvent, ListenerRegistry.Event, MarkerContainer.Callback, Continuation, OnSuccessListener, AdRefresher.Listener, StreamWriter, Request.Body, Predicate, BiFunction, WebViewCompat.WebMessageListener, ImpressionTracker.ImpressionListener, ListenerSet.Event, TrackSelectionUtil.AdaptiveTrackSelectionFactory, BinarySearchSeeker.SeekTimestampConverter, DecoderOutputBuffer.Owner, HyBidAdvertisingId.Listener, AdRequestFactory.Callback {
    public final int kind;
    public final Object target;

    public MultiCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 0 forwards to AppLovinNativeAdImpl.y with the target as a Function. Every other
        // kind treats the input as a database cursor.
        switch (this.kind) {
            case 0:
                return AppLovinNativeAdImpl.y((Function) this.target, (com.applovin.impl.tl) obj);
            default: {
                EventStore eventStore = (EventStore) this.target;
                Cursor cursor = (Cursor) obj;
                // Each row holds a count in column 0 and a source name in column 1. Each row is
                // recorded as dropped because max retries were reached, and the method returns
                // null.
                while (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    String source = cursor.getString(1);
                    eventStore.recordDroppedEvent(count, DroppedEvent.Reason.MAX_RETRIES_REACHED, source);
                }
                return null;
            }
        }
    }

    @Override
    public final void onIterationFinished(Object obj, BooleanSparseSet booleanSparseSet) {
        // Wraps the flag set in an Events object and passes it, together with the holder's player,
        // to the listener.
        PlayerHolder playerHolder = (PlayerHolder) this.target;
        ((PlayerEventSource.Listener) obj).onEvents(playerHolder.player, new PlayerEventSource.Events(booleanSparseSet));
    }

    @Override
    public final void onSuccess(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
        TopicsSyncTask syncTask = (TopicsSyncTask) obj;
        com.google.firebase.messaging.a messagingStore = FirebaseMessaging.n;
        FirebaseMessaging.a autoInit = firebaseMessaging.g;
        boolean enabled;
        // The auto-init flag is read under the lock. An explicit setting in c wins; when c is
        // null, the value falls back to firebaseMessaging.a_4.j().
        synchronized (autoInit) {
            autoInit.a();
            Boolean autoInitEnabled = autoInit.c;
            enabled = autoInitEnabled != null ? autoInitEnabled.booleanValue() : firebaseMessaging.a_4.j();
        }
        // A sync is scheduled only when auto-init is enabled, the store has a pending operation,
        // and no sync is already running.
        if (enabled && syncTask.store.peekOperation() != null) {
            boolean syncing;
            synchronized (syncTask) {
                // The syncing flag is read under the task's own lock.
                syncing = syncTask.syncing;
            }
            if (!syncing) {
                // A delay of zero asks for the sync to start right away.
                syncTask.scheduleSync(0L);
            }
        }
    }

    @Override
    public final Object then(Task task) {
        ExecutorService executorService = AwaitUtils.EXECUTOR;
        ((CountDownLatch) this.target).countDown();
        return null;
    }

    @Override
    public final void subscribe(TaskObservable.Emitter emitter) {
        switch (this.kind) {
            // Kind 8 collects the ids of the painting tasks currently loaded in the adapter,
            // unlocks them with the "diamond" key, and then completes the emitter.
            case 8:
                ModuleDetailActivity moduleDetailActivity = (ModuleDetailActivity) this.target;
                List<ModuleItem> list = ModuleDetailActivity.adLocationList;
                Intrinsics.checkNotNullParameter(moduleDetailActivity, "this$0");
                ArrayList arrayList = new ArrayList();
                PagedListAdapter pagedListAdapter = moduleDetailActivity.paintingTaskAdapter;
                Iterator it = null;
                if (pagedListAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
                    throw null;
                }
                androidx.paging.PagedList pagedList = pagedListAdapter.getCurrentList();
                // getCurrentList is null before any list has been submitted; the id list then
                // stays empty and an empty list is still unlocked.
                if (pagedList != null) {
                    it = pagedList.iterator();
                }
                if (it != null) {
                    while (it.hasNext()) {
                        arrayList.add(((PaintingTaskBrief) it.next()).getId());
                    }
                }
                UnlockTaskViewModel unlockTaskViewModel = moduleDetailActivity.unlockTaskViewModel;
                if (unlockTaskViewModel != null) {
                    UnlockTaskViewModel.unlockTasks("diamond", arrayList);
                    // complete() runs only after unlockTasks returns, so subscribers see
                    // completion after the unlock call.
                    emitter.complete();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("unlockTaskViewModel");
                throw null;
            default:
                // Every other kind passes the context and emitter to ContextTasks.run, which then
                // owns signalling on the emitter.
                ContextTasks.run((Context) this.target, emitter);
                return;
        }
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            // Kind 3 only forces a null check on the listener through getClass and forwards
            // nothing.
            case 3:
                ((AnalyticsEventListener) obj).getClass();
                return;
            case 16:
                io.bidmachine.media3.exoplayer.a.z((PlaybackSnapshot) this.target, (Player.Listener) obj);
                return;
            case 17:
                io.bidmachine.media3.exoplayer.a.a((io.bidmachine.media3.exoplayer.a) this.target, (Player.Listener) obj);
                return;
            // Every kind other than 3, 16 and 17 forwards the target as DeviceInfo.
            default:
                io.bidmachine.media3.exoplayer.a.c.g((DeviceInfo) this.target, (Player.Listener) obj);
                return;
        }
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // This method ignores kind and always forwards to MacroInjector with the entry and string.
        return MacroInjector.a((MacroInjector) this.target, (Map.Entry) obj, (String) obj2);
    }

    @Override
    public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.target, definition);
    }

    @Override
    public final void onAdRefresh() {
        RenlaRixBannerAd.b((RenlaRixBannerAd) this.target);
    }

    @Override
    public final void onHyBidAdvertisingIdFinish(String str, Boolean bool) {
        net.pubnative.lite.sdk.DeviceInfo.a((net.pubnative.lite.sdk.DeviceInfo) this.target, str, bool);
    }

    @Override
    public final void onImpression(View view) {
        VungleBannerView.a((VungleBannerView) this.target, view);
    }

    @Override
    public final void onPostMessage(WebView webView, WebMessageCompat webMessageCompat, Uri uri, boolean isMainFrame, JavaScriptReplyProxy javaScriptReplyProxy) throws JSONException {
        ((WebViewBridgeInterface) this.target).onHandleCallback(webView, webMessageCompat, uri, isMainFrame, javaScriptReplyProxy);
    }

    @Override
    public final void onRequestCreated(AdRequest adRequest) {
        RequestManager.a((RequestManager) this.target, adRequest);
    }

    @Override
    public final void releaseOutputBuffer(DecoderOutputBuffer decoderOutputBuffer) {
        ((BufferDecoder) this.target).releaseOutputBuffer((BufferDecoder.OutputBuffer) decoderOutputBuffer);
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            // Kind 11 checks the ad markup against the target UbId. Any other kind treats the
            // target as a String and tests it against the network event.
            case 11:
                return UbCache.b((UbId) this.target, (AdMarkup) obj);
            default:
                return InterstitialCsmAdLoader.c((String) this.target, (SMAInterstitialNetworkEvent) obj);
        }
    }

    @Override
    public final long timeUsToTargetTime(long timeUs) {
        // Maps a time in microseconds to a sample number using the stream metadata, so the binary
        // search seeks over sample numbers rather than times.
        return ((FlacStreamMetadata) this.target).getSampleNumber(timeUs);
    }

    @Override
    public final void writeTo(OutputStream outputStream) {
        // Writes the target byte array, which must have been given as byte[], to the stream.
        LoggingInterceptor.a(outputStream, (byte[]) this.target);
    }
}
