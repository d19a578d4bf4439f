/*
 * Adapts one captured object to one of many callback interfaces, so a single small class can stand
 * in for many lambdas. The int passed to the constructor picks the role, and the object is stored
 * beside it. Each interface method casts that object to the type its role expects and then handles
 * the event itself or passes it to a static helper. The methods `invoke`, `apply` and `getScore`
 * are shared by several interfaces, so they switch on the int to pick the right body. No state is
 * changed after construction.
 */
package androidx.core.view.inputmethod;

import android.content.ClipData;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.arch.core.util.Function;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.applovin.impl.sdk.ad.b;
import com.applovin.impl.tl;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.maticoo.sdk.utils.device.DeviceUtil;
import com.ixvonix.lib.a7;
import com.ixvonix.lib.c;
import com.ixvonix.lib.c7;
import com.ixvonix.lib.c70;
import com.ixvonix.lib.cw4;
import com.ixvonix.lib.ResourceStatus2;
import com.ixvonix.lib.ek0;
import com.ixvonix.lib.f1;
import com.ixvonix.lib.fj3;
import com.ixvonix.lib.RefreshablePage;
import com.ixvonix.lib.g53;
import com.ixvonix.lib.g7;
import com.ixvonix.lib.gs2;
import com.ixvonix.lib.h50;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.i50;
import com.ixvonix.lib.ia0;
import com.ixvonix.lib.ik4;
import com.ixvonix.lib.ip;
import com.ixvonix.lib.j53;
import com.ixvonix.lib.jc2;
import com.ixvonix.lib.k81;
import com.ixvonix.lib.kn3;
import com.ixvonix.lib.l90;
import com.ixvonix.lib.lq;
import com.ixvonix.lib.mq;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.n42;
import com.ixvonix.lib.na3;
import com.ixvonix.lib.nc2;
import com.ixvonix.lib.s94;
import com.ixvonix.lib.tz4;
import com.ixvonix.lib.v50;
import com.ixvonix.lib.vb1;
import com.ixvonix.lib.ModuleThemeViewModel;
import com.ixvonix.lib.wg3;
import com.ixvonix.lib.xc1;
import com.ixvonix.lib.z6;
import com.norsalix.art.activity.ModuleThemeActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;
import io.bidmachine.media3.common.FlagSet;
import io.bidmachine.media3.common.Format;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.VideoSize;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.ExoPlayerImplInternal;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.media3.exoplayer.analytics.PlayerId;
import io.bidmachine.media3.exoplayer.mediacodec.MediaCodecInfo;
import io.bidmachine.media3.exoplayer.mediacodec.MediaCodecUtil;
import io.bidmachine.media3.exoplayer.source.ProgressiveMediaExtractor;
import io.bidmachine.media3.exoplayer.source.ProgressiveMediaSource;
import io.bidmachine.media3.extractor.ExtractorsFactory;
import io.bidmachine.utils.BMError;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import net.pubnative.lite.sdk.contentinfo.AdFeedbackView;
import net.pubnative.lite.sdk.mraid.MRAIDView;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Each instance serves only the role its constructor int selects. If c_3 is not of the type a
 * callback expects, the cast fails with ClassCastException only when that callback fires, not when
 * the instance is built.
 */
public final class a implements InputConnectionCompat.OnCommitContentListener, Function, s94.a, kn3.a, n42.a, nc2.f, ek0.a, Continuation, DeviceUtil.OnGetASIDListener, c70, SwipeRefreshLayout.OnRefreshListener, wg3.a, gs2, Executable, ListenerSet.IterationFinishedEvent, ExoPlayerImplInternal.PlaybackInfoUpdateListener, ListenerSet.Event, MediaCodecUtil.f, ProgressiveMediaExtractor.Factory, MRAIDView.OnExpandCreativeFailListener {
    // Selects which callback body runs in the methods shared by several callbacks.
    public final /* synthetic */ int b_3;
    /**
     * The object each callback works on, such as a view, page, activity, player or map. It is cast
     * on each use and never reassigned.
     */
    public final /* synthetic */ Object c_3;

    /**
     * The caller must pair the int with an object of the type its role expects; nothing here
     * checks that.
     */
    public /* synthetic */ a(Object obj, int i) {
        this.b_3 = i;
        this.c_3 = obj;
    }

    /**
     * Turns content committed by an input method into a ContentInfoCompat and offers it to the
     * view in c_3.
     */
    @Override
    public boolean a(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        int i2 = Build.VERSION.SDK_INT;
        // The lowest flag bit asks for a read-permission grant, and this is only honoured from API
        // 25.
        if (i2 >= 25 && (i & 1) != 0) {
            try {
                inputContentInfoCompat.a.c();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // If the grant fails, the content is refused before the view ever sees it.
                return false;
            }
            InputContentInfo inputContentInfo = (InputContentInfo) inputContentInfoCompat.a.a();
            // The extras bundle is copied, or created when null, so the caller's bundle is left
            // unchanged when the content info is added.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        ClipData clipData = new ClipData(inputContentInfoCompat.a.getDescription(), new ClipData.Item(inputContentInfoCompat.a.b()));
        // Source 2 marks the content as coming from an input method.
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, 2);
        builder.d(inputContentInfoCompat.a.d());
        builder.b(bundle);
        // performReceiveContent returns whatever the view did not consume, so null means it took
        // everything and the commit counts as handled.
        return ViewCompat.performReceiveContent((View) this.c_3, builder.a()) == null;
    }

    @Override
    public void accept(Object obj) {
        ((xc1) this.c_3).invoke(obj);
    }

    /**
     * Ends a pull-to-refresh only once the page has settled. SUCCESS passes true and ERROR passes
     * false, and any other status leaves the refresh running.
     */
    @Override
    public void c(fj3 refreshLayout) {
        boolean z;
        RefreshablePage page = (RefreshablePage) this.c_3;
        ResourceStatus2 resourceStatus = page.status;
        ResourceStatus2 resourceStatus2 = ResourceStatus2.SUCCESS;
        if (resourceStatus == resourceStatus2 || resourceStatus == ResourceStatus2.ERROR) {
            z = resourceStatus == resourceStatus2;
            ((SmartRefreshLayout) refreshLayout).m(z);
        }
    }

    /**
     * The flag is set before reloading so the activity can tell this load came from a refresh. An
     * unset model throws instead of loading.
     */
    @Override
    public void e() {
        ModuleThemeActivity moduleThemeActivity = (ModuleThemeActivity) this.c_3;
        moduleThemeActivity.refreshTriggered = true;
        ModuleThemeViewModel model = moduleThemeActivity.model;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        model.loadData(false);
        EventTrackerHolder.Reporter.reportSimpleEvent("NoData_Refresh_onCreate");
    }

    /**
     * Hands each element of the collection to c with the fixed argument 1. It always returns null
     * because the result is not used.
     */
    @Override
    public Object execute() {
        Iterator<ik4> it = ((tz4) this.c_3).b.s0().iterator();
        while (it.hasNext()) {
            ((tz4) this.c_3).c.a(it.next(), 1);
        }
        return null;
    }

    /**
     * Runs once the analytics connector is available. It tries the "clx" origin first and falls
     * back to "crash". A null handle from both means the listener is already registered, so no
     * state is changed.
     */
    @Override
    public void f(na3 provider) {
        c7 proxy = (c7) this.c_3;
        proxy.getClass();
        c.c_3.h("AnalyticsConnector now available.");
        z6 connector = (z6) provider.get();
        ia0 eventLogger = new ia0(connector);
        l90 listener = new l90();
        a7 handle = connector.d("clx", listener);
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            handle = connector.d("crash", listener);
            if (handle != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        if (handle != null) {
            c.c_3.h("Registered Firebase Analytics listener.");
            lq receiver = new lq();
            ip blockingLogger = new ip(eventLogger, TimeUnit.MILLISECONDS);
            // Under the proxy's lock, each item already buffered in proxy.c goes to the new
            // receiver before the listener and proxy switch to it. Other code synchronized on the
            // proxy therefore never sees a half-finished swap.
            synchronized (proxy) {
                Iterator it = ((ArrayList<mq>) proxy.c).iterator();
                while (it.hasNext()) {
                    receiver.d((mq) it.next());
                }
                listener.b = receiver;
                listener.a = blockingLogger;
                proxy.b = receiver;
                proxy.a = blockingLogger;
            }
            return;
        }
        c.c_3.x("Could not register Firebase Analytics listener; a listener is already registered.", null);
    }

    /**
     * One body per role. Cases 4 to 6 pass fields of c_3 to the listener, case 7 only null-checks
     * the listener, and case 19 and the default pass both to static helpers.
     */
    @Override
    public void invoke(Object obj) {
        switch (this.b_3) {
            case 4:
                g53 playbackInfo = (g53) this.c_3;
                ((j53.c) obj).onPlayerStateChanged(playbackInfo.l, playbackInfo.e);
                return;
            case 5:
                ((j53.c) obj).onMetadata((Metadata) this.c_3);
                return;
            case 6:
                ((j53.c) obj).onVideoSizeChanged((cw4) this.c_3);
                return;
            case 7:
                ((g7) obj).getClass();
                return;
            case 19:
                io.bidmachine.media3.exoplayer.a.c.d((VideoSize) this.c_3, (Player.Listener) obj);
                return;
            default:
                DefaultAnalyticsCollector.F((AnalyticsListener.EventTime) this.c_3, (AnalyticsListener) obj);
                return;
        }
    }

    /**
     * Continuation after activation. On success it clears the cached fetch result and deletes its
     * stored file, then forwards the experiments if an ABT client is set. It returns true for any
     * successful task, even when experiment parsing fails, and false only when the task failed.
     */
    @Override
    public Object then(Task task) {
        boolean z = false;
        k81 config = (k81) this.c_3;
        config.getClass();
        if (task.isSuccessful()) {
            h50 cache = config.c;
            synchronized (cache) {
                cache.c = Tasks.forResult(null);
            }
            v50 storage = cache.b;
            synchronized (storage) {
                storage.a.deleteFile(storage.b);
            }
            // A null result still counts as success; it is only logged.
            if (task.getResult() != null) {
                JSONArray jSONArray = ((i50) task.getResult()).d;
                if (config.a != null) {
                    try {
                        config.a.b(k81.e(jSONArray));
                    } catch (JSONException e) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                    } catch (f1 e2) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e2);
                    }
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            }
            z = true;
        }
        return Boolean.valueOf(z);
    }

    /**
     * Case 1 delegates to a static helper. Otherwise the cursor rows are grouped into the map in
     * c_3, and the result is in the map, not in the return value.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.b_3) {
            case 1:
                return b.z((Function) this.c_3, (tl) obj);
            default:
                Map map = (Map) this.c_3;
                Cursor cursor = (Cursor) obj;
                // Column 0 is the long key, and columns 1 and 2 become one kn3.b added to that
                // key's set. For example, rows (5,"x","y") and (5,"p","q") leave key 5 with a set
                // built from both pairs.
                while (cursor.moveToNext()) {
                    long j = cursor.getLong(0);
                    Set set = (Set) map.get(j);
                    if (set == null) {
                        set = new HashSet();
                        map.put(j, set);
                    }
                    set.add(new kn3.b(cursor.getString(1), cursor.getString(2)));
                }
                return null;
        }
    }

    /**
     * Case 8 scores a codec 1 or 0; other roles use the player's own scoring.
     */
    @Override
    public int getScore(Object obj) {
        switch (this.b_3) {
            case 8:
                vb1 format = (vb1) this.c_3;
                jc2 codecInfo = (jc2) obj;
                String str = codecInfo.b;
                boolean z = true;
                // The codec's type must match either the format's own type field or the
                // alternative nc2.b gives. Even then it scores 1 only if c(format, false) also
                // accepts it.
                if (!str.equals(format.n) && !str.equals(nc2.b(format))) {
                    z = false;
                }
                return (z && codecInfo.c(format, false)) ? 1 : 0;
            default:
                return MediaCodecUtil.d((Format) this.c_3, (MediaCodecInfo) obj);
        }
    }

    /**
     * The extractors factory in c_3 is combined with each player's id to build a new extractor per
     * call.
     */
    @Override
    public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        return ProgressiveMediaSource.Factory.a((ExtractorsFactory) this.c_3, playerId);
    }

    /**
     * The error captured in c_3 is delivered to each callback this is applied to.
     */
    @Override
    public void execute(Object obj) {
        io.bidmachine.a.d.a((BMError) this.c_3, (AdProcessCallback) obj);
    }

    /**
     * Passes the player in c_3, the listener and the event flags to a static helper.
     */
    @Override
    public void invoke(Object obj, FlagSet flagSet) {
        SimpleBasePlayer.Y((SimpleBasePlayer) this.c_3, (Player.Listener) obj, flagSet);
    }

    /**
     * The feedback view in c_3 handles a failed creative expand.
     */
    @Override
    public void onExpandFailed() {
        AdFeedbackView.a((AdFeedbackView) this.c_3);
    }

    /**
     * The device listener in c_3 receives the id string and int as they arrive.
     */
    @Override
    public void onGetASID(String str, int i) {
        DeviceUtil.a((DeviceUtil.OnInitDeviceListener) this.c_3, str, i);
    }

    /**
     * Playback info updates go to the static handler together with the player held in c_3.
     */
    @Override
    public void onPlaybackInfoUpdate(ExoPlayerImplInternal.PlaybackInfoUpdate playbackInfoUpdate) {
        io.bidmachine.media3.exoplayer.a.l((io.bidmachine.media3.exoplayer.a) this.c_3, playbackInfoUpdate);
    }
}
