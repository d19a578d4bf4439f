/*
 * Adapts one small object to many single-method callback interfaces by pairing a target with a
 * kind number. Each interface method casts target to the type it expects, then forwards to it or
 * runs a short body with it. Methods that serve several uses branch on kind, and the last branch
 * takes every kind not listed, so a target that does not match its kind fails with a
 * ClassCastException only when the callback fires. The apply method's upload branch posts a
 * gzip-compressed JSON request and turns the outcome into a status, an optional redirect URL and a
 * wait time. The remaining methods update screen state, report events or relay ad and web
 * messages, and the two final fields are the only state.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.ColorFilter;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.arch.core.util.Function;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.renlarix.sdk.AdController;
import com.renlarix.sdk.AdLifecycleEvent;
import com.renlarix.sdk.AdLifecycleEventListener;
import com.renlarix.sdk.ExtendedAdType;
import com.norsalix.art.activity.AddWidgetActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.activity.fragment.LuckyFlopDialogFragment;
import com.norsalix.art.activity.fragment.UgcListFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.PaintingTaskView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface;
import com.vungle.ads.NativeAd;
import com.vungle.ads.internal.ImpressionTracker;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import net.pubnative.lite.sdk.interstitial.activity.HyBidInterstitialActivity;
import net.pubnative.lite.sdk.rewarded.activity.HyBidRewardedActivity;
import net.pubnative.lite.sdk.views.CloseableContainer;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Shared callback implementation; {@code kind} selects which behaviour a multi-purpose method runs
 * and {@code target} is the object it acts on.
 */
public final class DispatchingCallback implements Function, Synchronizer.CriticalSection, EventStore.EventCallback, ListenerRegistry.Event, SeekHelper.TimestampConverter, OnRefreshStateListener, ResultSource.ResultListener, AdLifecycleEventListener, NestedScrollView.OnScrollChangeListener, StreamWriter, SwipeRefreshLayout.OnRefreshListener, OnUserEarnedRewardListener, SimpleLottieValueCallback, WebViewCompat.WebMessageListener, ImpressionTracker.ImpressionListener, CloseableContainer.OnCloseListener {
    /**
     * Picks the branch in apply, subscribe, invoke and onClose; methods with a single body ignore
     * it.
     */
    public final int kind;
    /**
     * Each method casts this to its own expected type, so it has to match both the kind and the
     * interface this instance is registered through.
     */
    public final Object target;

    /**
     * The argument order is target first, then kind, the reverse of the field order.
     */
    public DispatchingCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int i, int oldScrollX, int oldScrollY) {
        AddWidgetActivity addWidgetActivity = (AddWidgetActivity) this.target;
        int flag = AddWidgetActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(addWidgetActivity, "this$0");
        Intrinsics.checkNotNullParameter(nestedScrollView, "v");
        // The child's height minus the viewport's height is the largest possible scroll, so
        // subtracting i leaves the distance still to scroll. For example, a 2000 px child in a
        // 1000 px view scrolled to 700 leaves 300, which triggers if 150 dp converts to 300 px.
        // isHintShown makes the event fire at most once per activity.
        if (nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight() - i <= MathUtils.roundToInt(DisplayUtils.dpToPx(150.0f)) && !addWidgetActivity.isHintShown) {
            Context context = EventTrackerHolder.appContext;
            EventTrackerHolder.Reporter.reportSimpleEvent("AddWidget_Reward_Show");
            addWidgetActivity.isHintShown = true;
        }
    }

    @Override
    public final Object apply(Object obj) {
        try {
            // Kinds 0 and 1 forward to helper methods, kind 2 performs the HTTP upload, and any
            // other kind runs the database cleanup.
            switch (this.kind) {
                case 0:
                    return com.applovin.impl.sdk.ad.b.S((com.applovin.impl.sdk.ad.b) this.target, (com.applovin.impl.tl) obj);
                case 1:
                    return AppLovinNativeAdImpl.a((AppLovinNativeAdImpl) this.target, (JSONArray) obj);
                case 2:
                    TransportBackend backend = (TransportBackend) this.target;
                    TransportBackend.HttpRequest request = (TransportBackend.HttpRequest) obj;
                    // Calling getClass on a null backend throws a NullPointerException before any
                    // network work starts.
                    backend.getClass();
                    URL url = request.url;
                    String tag = TransportLogger.getTag("CctTransportBackend");
                    if (Log.isLoggable(tag, 4)) {
                        Log.i(tag, String.format("Making request to: %s", url));
                    }
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30 s, while the read timeout comes from the
                    // backend. Redirects are not followed automatically, so 301, 302 and 307 reach
                    // the status check below and go back to the caller.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(backend.readTimeout);
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", new Object[]{"3.1.8"}));
                    // The body is sent as gzip-compressed JSON, and gzip is accepted in reply; the
                    // reply is unpacked below only when its Content-Encoding says gzip.
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String str = request.apiKey;
                    // The API key header is added only when the request carries a key.
                    if (str != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
                    }
                    // Leaving this block closes the gzip stream and then the output stream, which
                    // ends the compressed body before the response code is requested.
                    try (OutputStream outputStream = httpURLConnection.getOutputStream();
                         GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
                        backend.dataEncoder.encode(request.requestBody, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
                    } catch (ConnectException | UnknownHostException e) {
                        TransportLogger.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new TransportBackend.HttpResponse(500, (URL) null, 0L);
                    } catch (EncodingException | IOException e) {
                        TransportLogger.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new TransportBackend.HttpResponse(400, (URL) null, 0L);
                    }
                    // From here on, I/O errors are not caught in this branch and leave apply
                    // through rethrow.
                    int responseCode = httpURLConnection.getResponseCode();
                    String tag2 = TransportLogger.getTag("CctTransportBackend");
                    if (Log.isLoggable(tag2, 4)) {
                        Log.i(tag2, String.format("Status Code: %d", new Object[]{Integer.valueOf(responseCode)}));
                    }
                    TransportLogger.debug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
                    TransportLogger.debug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
                    // For a redirect, the Location header becomes the URL returned to the caller,
                    // and the body is not read.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        URL redirectUrl = new URL(httpURLConnection.getHeaderField("Location"));
                        return new TransportBackend.HttpResponse(responseCode, redirectUrl, 0L);
                    } else if (responseCode != 200) {
                        return new TransportBackend.HttpResponse(responseCode, (URL) null, 0L);
                    } else {
                        try (InputStream inputStream = httpURLConnection.getInputStream();
                             InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                            // On 200, the JSON reply supplies nextRequestWaitMillis, which is
                            // returned as the delay before the next request.
                            long nextRequestWaitMillis = LogResponse.fromJson(new BufferedReader(new InputStreamReader(responseStream))).nextRequestWaitMillis;
                            return new TransportBackend.HttpResponse(responseCode, (URL) null, nextRequestWaitMillis);
                        }
                    }
                // Runs against the database passed in: it deletes every row of log_event_dropped,
                // writes the current clock time into last_metrics_upload_ms, and returns null.
                default:
                    EventStore eventStore = (EventStore) this.target;
                    SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                    EventEncoding encoding = EventStore.DEFAULT_ENCODING;
                    eventStore.getClass();
                    sQLiteDatabase.compileStatement("DELETE FROM log_event_dropped").execute();
                    SQLiteStatement compileStatement = sQLiteDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.getTime());
                    compileStatement.execute();
                    return null;
            }
        } catch (Throwable undeclared) {
            // Checked exceptions from the branches, such as IOException, leave apply unchanged
            // even though apply declares none.
            throw rethrow(undeclared);
        }
    }

    @Override
    public final void onRefreshLayout(RefreshLayout refreshContainer) {
        UgcListFragment ugcListFragment = (UgcListFragment) this.target;
        String str = UgcListFragment.TAG;
        Intrinsics.checkNotNullParameter(ugcListFragment, "this$0");
        Intrinsics.checkNotNullParameter(refreshContainer, "it");
        ResourceStatus2 resourceStatus2 = ugcListFragment.loadStatus;
        // The refresh animation ends only once loading has settled, and the flag tells the layout
        // whether it succeeded. In any other load state the layout keeps showing the refresh.
        if (resourceStatus2 == ResourceStatus2.SUCCESS || resourceStatus2 == ResourceStatus2.ERROR) {
            ((SmartRefreshLayout) refreshContainer).finishRefresh(resourceStatus2 == ResourceStatus2.SUCCESS);
        }
    }

    /**
     * Turns raw byte counts into a percentage for the listener and posts any change in content
     * length to the task's handler.
     */
    public final void updateDownloadProgress(long contentLength, long bytesDownloaded, long newBytes) {
        ContentDownloader.ProgressListener listener = ((ProgressiveDownload) this.target).listener;
        if (listener != null) {
            float percent = -1.0f;
            // A length of -1 or 0 leaves percent at -1 and avoids dividing by zero. For example,
            // 250 of 1000 bytes gives 25.0.
            if (!(contentLength == -1 || contentLength == 0)) {
                percent = (((float) bytesDownloaded) * 100.0f) / ((float) contentLength);
            }
            DownloadCoordinator.ActiveTask task = (DownloadCoordinator.ActiveTask) listener;
            task.progress.bytesDownloaded = bytesDownloaded;
            task.progress.percentDownloaded = percent;
            // A message is posted only when the length differs from the stored one, so repeated
            // calls with the same length send nothing.
            if (contentLength != task.contentLength) {
                task.contentLength = contentLength;
                Handler handler = task.handler;
                if (handler != null) {
                    // The 64-bit length travels as two int arguments, high word first. For
                    // example, 5,000,000,000 becomes 1 and 705,032,704, and the receiver has to
                    // join them back together in that order.
                    handler.obtainMessage(10, (int) (contentLength >> 32), (int) contentLength, task).sendToTarget();
                }
            }
        }
    }

    @Override
    public final void onRefresh() {
        ThemeDetailActivity themeDetailActivity = (ThemeDetailActivity) this.target;
        List<ModuleItem> list = ThemeDetailActivity.adLocationKeys;
        Intrinsics.checkNotNullParameter(themeDetailActivity, "this$0");
        // The flag is set before loadTheme runs, so the load already sees the refresh in progress.
        themeDetailActivity.isRefreshing = true;
        themeDetailActivity.loadTheme();
        Context context = EventTrackerHolder.appContext;
        EventTrackerHolder.Reporter.reportSimpleEvent("NoData_Refresh_onCreate");
    }

    @Override
    public final void onResult(LoadResult provider) {
        DeferredNativeSessionController deferredNativeSessionController = (DeferredNativeSessionController) this.target;
        deferredNativeSessionController.getClass();
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", (Throwable) null);
        }
        // The provider's value is cast to NativeSessionComponent and stored in delegate once the
        // deferred result arrives.
        deferredNativeSessionController.delegate.set((NativeSessionComponent) provider.value);
    }

    @Override
    public final Object getValue(LottieFrameInfo frameInfo) {
        ColorFilter colorFilter = (ColorFilter) this.target;
        int i = PaintingTaskView.maxTileSize;
        Intrinsics.checkNotNullParameter(colorFilter, "$colorFilter");
        // The frame is ignored, and the same filter is returned for every frame, so the animated
        // color stays fixed.
        return colorFilter;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        AdRegistry.AdCallback2 adCallback2 = (AdRegistry.AdCallback2) this.target;
        Intrinsics.checkNotNullParameter(rewardItem, "it");
        // With no callback the reward is dropped; otherwise the amount and type go on exactly as
        // the reward item reports them.
        if (adCallback2 != null) {
            adCallback2.onRewarded(rewardItem.getAmount(), rewardItem.getType());
        }
    }

    @Override
    public final long timeUsToTargetTime(long timeUs) {
        StreamInfo streamInfo = (StreamInfo) this.target;
        // Converts microseconds to a sample index and clamps it to 0 through totalSamples - 1. For
        // example, 44100 Hz at 1,500,000 µs gives 66150, and a time past the end gives the last
        // sample.
        return MediaUtil.constrainValue((streamInfo.sampleRate * timeUs) / 1000000, 0, streamInfo.totalSamples - 1);
    }

    @Override
    public final void subscribe(TaskObservable.Emitter emitter) {
        // Kind 13 shows the popup; any other kind saves the task brief. Both branches complete the
        // emitter after their work, and the popup branch completes even when there is no popup.
        switch (this.kind) {
            case 13:
                PaintingTaskActivity paintingTaskActivity = (PaintingTaskActivity) this.target;
                int taskStage = PaintingTaskActivity.DEFAULT_TASK_STAGE;
                Intrinsics.checkNotNullParameter(paintingTaskActivity, "this$0");
                ScreenPopup popup = paintingTaskActivity.popup;
                if (popup != null) {
                    popup.show(paintingTaskActivity);
                }
                emitter.onComplete();
                return;
            default:
                PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) this.target;
                int index = LuckyFlopDialogFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(paintingTaskBrief, "$taskInfo");
                // The brief is saved before the repository is invalidated.
                PaintingTaskStore.putTaskBriefs(java.util.Collections.singletonList(paintingTaskBrief));
                TaskRepository.INSTANCE.invalidate();
                emitter.onComplete();
                return;
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 5 passes the stored playback error to the listener; any other kind passes the
        // target as device details.
        switch (this.kind) {
            case 5:
                PlayerPlaybackInfo playbackStatus = (PlayerPlaybackInfo) this.target;
                PlayerEventSource.Listener listener = (PlayerEventSource.Listener) obj;
                int state = PlayerImpl.DEFAULT_MODE;
                listener.onPlayerErrorChanged(playbackStatus.playbackError);
                return;
            default:
                ((PlayerEventSource.Listener) obj).onDeviceInfoChanged((DeviceDetails) this.target);
                return;
        }
    }

    @Override
    public final Object execute() {
        // Returns whatever runPendingWork yields as the result of the critical section.
        return ((WorkScheduler) this.target).runPendingWork();
    }

    @Override
    public final void onAdLifecycleEvent(AdLifecycleEvent adLifecycleEvent, ExtendedAdType extendedAdType, Map map) throws Throwable {
        ((AdController) this.target).onAdLifecycleEvent(adLifecycleEvent, extendedAdType, map);
    }

    @Override
    public final void onClose() {
        // Kind 21 closes the interstitial activity, and any other kind closes the rewarded one.
        switch (this.kind) {
            case 21:
                ((HyBidInterstitialActivity) this.target).closeButtonClicked();
                return;
            default:
                ((HyBidRewardedActivity) this.target).closeButtonClicked();
                return;
        }
    }

    @Override
    public final void onImpression(View view) {
        NativeAd.c((NativeAd) this.target, view);
    }

    @Override
    public final void onPostMessage(WebView webView, WebMessageCompat webMessageCompat, Uri uri, boolean z, JavaScriptReplyProxy javaScriptReplyProxy) {
        ((WebViewBridgeInterface) this.target).onHandleInvocation(webView, webMessageCompat, uri, z, javaScriptReplyProxy);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because the cast to T is erased, the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
