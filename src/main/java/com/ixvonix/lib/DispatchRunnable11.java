/*
 * Packs a receiver and an argument with a case number so that a later run() call performs a
 * two-value call on the types that case expects. Case 0 feeds a Room query callback, case 1 a
 * string receiver, and cases 12 to 17 media and DRM listeners. Cases 2 to 11 and 18 to 27 hand
 * both values to ad SDK helpers. Case 28 posts follow-up work for a card event screen, and every
 * other number opens a painting task's finish screen.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.util.Pair;
import android.view.View;

import androidx.room.RoomDatabase;

import com.applovin.impl.sdk.NativeCrashReporter;
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.media.w0$c;
import com.renlarix.sdk.RenlaRixOmniAd;
import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.CardEventInfo;

import java.util.Map;

// Runs one of several deferred calls, chosen by caseId, with the two stored values.
public final class DispatchRunnable11 implements Runnable {
    public final int caseId;
    public final Object receiver;
    public final Object argument;

    /**
     * caseId is not checked here; if the stored objects do not match their case, the mismatch
     * surfaces as a ClassCastException only when run() casts them.
     */
    public DispatchRunnable11(int caseId, Object receiver, Object argument) {
        this.caseId = caseId;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Case numbers 0 to 28 are distinct branches; any other value, negative ones included,
        // falls to the default branch.
        switch (caseId) {
            case 0:
                {
                    RoomDatabase.QueryCallback database = (RoomDatabase.QueryCallback) receiver;
                    String sql = (String) this.argument;
                    // Both values must be non-null. The SQL string goes to the query callback with
                    // no bind arguments.
                    Intrinsics.checkNotNullParameter(database, "this$0");
                    Intrinsics.checkNotNullParameter(sql, "$sql");
                    database.onQuery(sql, EmptyList.INSTANCE);
                    return;
                }
            case 1:
                StringReceiver.deliver((StringReceiver) receiver, (String) this.argument);
                return;
            case 2:
                // Cases 2 to 11 only cast the two values and pass them, receiver first, to a
                // static helper of the AppLovin or Chartboost SDK.
                com.applovin.impl.gc.u((AppLovinAdDisplayListener) receiver, (String) this.argument);
                return;
            case 3:
                com.applovin.impl.h4.a((com.applovin.impl.h4) receiver, (Activity) this.argument);
                return;
            case 4:
                com.applovin.impl.mg.e((com.applovin.impl.mg) receiver, (String) this.argument);
                return;
            case 5:
                com.applovin.impl.p9.d((com.applovin.impl.adview.g) receiver, (Runnable) this.argument);
                return;
            case 6:
                com.applovin.impl.rk.b((com.applovin.impl.rk) receiver, (SurfaceTexture) this.argument);
                return;
            case 7:
                NativeCrashReporter.a((NativeCrashReporter) receiver, (com.applovin.impl.sdk.e.b) this.argument);
                return;
            case 8:
                com.applovin.impl.sdk.j.t((com.applovin.impl.sdk.j) receiver, (AppLovinSdk.SdkInitializationListener) this.argument);
                return;
            case 9:
                com.applovin.impl.u9.G((com.applovin.impl.u9) receiver, (String) this.argument);
                return;
            case 10:
                AppLovinAdapterAdViewListener.a((AppLovinAdapterAdViewListener) receiver, (AppLovinAd) this.argument);
                return;
            case 11:
                com.chartboost.sdk.impl.o1.c((BannerCallback) receiver, (Banner) this.argument);
                return;
            case 12:
                {
                    SourceList.ForwardingListener forwardingListener = (SourceList.ForwardingListener) receiver;
                    Pair pair = (Pair) this.argument;
                    // The pair's first element is cast to Integer and its second to a period id,
                    // then both go to the listener of the outer source list.
                    forwardingListener.this$0.listener.dispatch((Integer) pair.first, (SourceInfo.PeriodId) pair.second);
                    return;
                }
            case 13:
                {
                    AudioEventListener.Dispatcher dispatcher = (AudioEventListener.Dispatcher) receiver;
                    CodecCounters counters = (CodecCounters) this.argument;
                    // getClass() serves as a null check, throwing NullPointerException before any
                    // work if the dispatcher is null.
                    dispatcher.getClass();
                    // The empty block only acquires and releases the counters' monitor.
                    synchronized (counters) {}
                    AudioEventListener listener = dispatcher.listener;
                    int sdkInt = MediaUtil.SDK_INT;
                    listener.onDisabled(counters);
                    return;
                }
            case 14:
                {
                    com.google.android.exoplayer2.drm.b.d reference = (com.google.android.exoplayer2.drm.b.d) receiver;
                    SessionEventDispatcher eventDispatcher = (SessionEventDispatcher) this.argument;
                    com.google.android.exoplayer2.drm.b manager = reference.this$0;
                    // Nothing happens unless both guards pass; then the looper is null-checked by
                    // getClass(), and the result is stored on the receiver before the receiver is
                    // added to the outer object's collection.
                    if (manager.p != 0 && !reference.d) {
                        Looper looper = manager.t;
                        looper.getClass();
                        reference.c = manager.e(looper, reference.b, eventDispatcher, false);
                        reference.this$0.n_3.add(reference);
                    }
                    return;
                }
            case 15:
                {
                    com.google.android.exoplayer2.drm.e.a event = (com.google.android.exoplayer2.drm.e.a) receiver;
                    ((com.google.android.exoplayer2.drm.e) this.argument).p(event.a, event.b);
                    return;
                }
            case 16:
                ObjectChecks.fail(receiver);
                // throw null is reached only if fail returns, and then raises
                // NullPointerException, so this case never finishes normally.
                throw null;
            case 17:
                {
                    VideoEventListener.Dispatcher dispatcher = (VideoEventListener.Dispatcher) receiver;
                    VideoSizeInfo videoSize = (VideoSizeInfo) this.argument;
                    VideoEventListener listener = dispatcher.listener;
                    int sdkInt = MediaUtil.SDK_INT;
                    // The size object is handed to the listener on whichever thread runs this
                    // runnable.
                    listener.onVideoSizeChanged(videoSize);
                    return;
                }
            case 18:
                // Cases 18 to 27 likewise forward both values to InMobi or RenlaRix helpers; case
                // 25 passes the untyped receiver as is and casts only the argument.
                InMobiBanner.a((InMobiBanner) receiver, (Function0) this.argument);
                return;
            case 19:
                com.inmobi.ads.controllers.b.a((com.inmobi.ads.controllers.b) receiver, (AdMetaInfo) this.argument);
                return;
            case 20:
                com.inmobi.ads.controllers.e.p((com.inmobi.ads.controllers.e) receiver, (byte[]) this.argument);
                return;
            case 21:
                com.inmobi.ads.controllers.e.r((com.inmobi.ads.controllers.e) receiver, (Map) this.argument);
                return;
            case 22:
                com.inmobi.media.b7.a((com.inmobi.media.b7) receiver, (Context) this.argument);
                return;
            case 23:
                com.inmobi.media.g6.a((com.inmobi.media.g6) receiver, (String) this.argument);
                return;
            case 24:
                com.inmobi.media.h2.a((com.inmobi.media.f2) receiver, (com.inmobi.media.e5) this.argument);
                return;
            case 25:
                com.inmobi.media.j8.a(receiver, (com.inmobi.media.j8) this.argument);
                return;
            case 26:
                w0$c.a((Context) receiver, (w0$c) this.argument);
                return;
            case 27:
                RenlaRixOmniAd.h((RenlaRixOmniAd) receiver, (RenlaRixOmniAd.Position) this.argument);
                return;
            case 28:
                {
                    CardEventActivity activity = (CardEventActivity) receiver;
                    CardEventInfo eventInfo = (CardEventInfo) this.argument;
                    String tag = CardEventActivity.TAG;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(eventInfo, "$eventInfo");
                    View view = activity.tvPrice;
                    // An unset tvPrice raises the uninitialized-property error instead of posting.
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvPrice");
                        throw null;
                    }
                    // Posting to the price view defers the follow-up DispatchRunnable to a later
                    // pass of the view's message queue rather than running it now.
                    view.post(new DispatchRunnable(20, activity, eventInfo));
                    return;
                }
            default:
                {
                    PaintingTaskActivity activity = (PaintingTaskActivity) receiver;
                    String taskId = (String) this.argument;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(taskId, "$taskId");
                    int stage = PaintingTaskActivity.DEFAULT_TASK_STAGE;
                    // An image state of 0 opens the finish screen with second argument 0; any
                    // other state, e.g. 2, passes 1.
                    if (activity.getImageState(taskId) == 0) {
                        activity.openFinishScreen(taskId, 0);
                    } else {
                        activity.openFinishScreen(taskId, 1);
                    }
                    // finish() follows the request in both branches, so this activity closes
                    // whichever state was found.
                    activity.finish();
                    return;
                }
        }
    }
}
