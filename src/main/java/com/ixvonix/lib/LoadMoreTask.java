/*
 * Pairs a target object with an int selector so that one Runnable class can carry many different
 * deferred actions. run() casts the target to the class that the selector implies, then either
 * calls a static helper on it or does the work inline. Both fields are final and set in the
 * constructor, so a task repeats the same action on the same object every time it runs. Nothing at
 * construction checks that the selector matches the target's class, so a mismatch only shows up as
 * a ClassCastException inside run().
 */
package com.ixvonix.lib;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.activity.FullyDrawnReporter;
import androidx.compose.material.ripple.RippleHostView;
import androidx.lifecycle.ComputableLiveData;
import androidx.room.InvalidationTracker;
import androidx.room.MultiInstanceInvalidationClient;
import androidx.room.QueryInterceptorStatement;
import androidx.work.impl.background.systemalarm.DelayMetCommandHandler;

import com.amazon.device.ads.DTBAdMRAIDBannerController;
import com.amazon.device.ads.DTBAdMRAIDController;
import com.amazon.device.ads.DTBAdMRAIDInterstitialController;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBMetricsProcessor;
import com.applovin.adview.AppLovinFullscreenActivity;
import com.inmobi.ads.controllers.a$f;
import com.renlarix.sdk.AdmCacheMonitor;
import com.renlarix.sdk.RenlaRixBannerAd;

// Runs one of several deferred actions on the target, chosen by type.
public final class LoadMoreTask implements Runnable {

    /**
     * Selects which action run() performs. 0–28 map to fixed branches, and any other value falls
     * through to the RenlaRixBannerAd branch.
     */
    public final int type;
    public final Object target;

    public LoadMoreTask(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                FullyDrawnReporter reporter = (FullyDrawnReporter) this.target;
                Intrinsics.checkNotNullParameter(reporter, "this$0");
                // Holds the monitor of reporter.c while it clears e. Only when d is zero and f is
                // false does it invoke b and then call a(), so other code locking the same object
                // sees both calls happen or neither.
                synchronized (reporter.c) {
                    reporter.e = false;
                    if (reporter.d == 0 && !reporter.f) {
                        reporter.b.invoke();
                        reporter.a();
                    }
                }
                return;
            }
            case 1:
                RippleHostView.a((RippleHostView) this.target);
                return;
            case 2: {
                ComputableLiveData liveData = (ComputableLiveData) this.target;
                Intrinsics.checkNotNullParameter(liveData, "this$0");
                // The b.c > 0 test runs before the compare-and-set. If c flips from false to true
                // while that test is false, c stays true and e is not executed, so a later run
                // also skips.
                boolean isActive = liveData.b.c > 0;
                if (liveData.c.compareAndSet(false, true) && isActive) {
                    liveData.a.execute(liveData.e);
                }
                return;
            }
            case 3: {
                MultiInstanceInvalidationClient client = (MultiInstanceInvalidationClient) this.target;
                Intrinsics.checkNotNullParameter(client, "this$0");
                InvalidationTracker tracker = client.b;
                InvalidationTracker.Observer observer = client.f;
                // A null observer ends here with an exception, and the throw null after the call
                // closes the branch. This way tracker.d never receives null.
                if (observer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("observer");
                    throw null;
                }
                tracker.d(observer);
                return;
            }
            case 4: {
                QueryInterceptorStatement statement = (QueryInterceptorStatement) this.target;
                Intrinsics.checkNotNullParameter(statement, "this$0");
                statement.d.a();
                return;
            }
            case 5:
                DelayMetCommandHandler.b((DelayMetCommandHandler) this.target);
                return;
            case 6:
                DTBAdMRAIDBannerController.j((DTBAdMRAIDBannerController) this.target);
                return;
            case 7:
                DTBAdMRAIDController.d((DTBAdMRAIDController) this.target);
                return;
            case 8:
                DTBAdMRAIDInterstitialController.l((DTBAdMRAIDInterstitialController) this.target);
                return;
            case 9:
                DTBAdRequest.b((DTBAdRequest) this.target);
                return;
            case 10:
                DTBMetricsProcessor.a((DTBMetricsProcessor) this.target);
                return;
            case 11:
                AppLovinFullscreenActivity.a((AppLovinFullscreenActivity) this.target);
                return;
            case 12:
                com.applovin.impl.sdk.j.n((com.applovin.impl.sdk.j) this.target);
                return;
            case 13:
                // Only checks that the target is non-null and does nothing more.
                Intrinsics.checkNotNullParameter((LoadMoreHolder) this.target, "this$0");
                return;
            case 14: {
                CountdownGate gate = (CountdownGate) this.target;
                // Each run uses up one pending count unless the gate is shut down. For example, a
                // count of 1 drops to 0 and open() is called. A further run takes it from 0 to -1
                // and stores an IllegalStateException in error instead of opening again.
                synchronized (gate.lock) {
                    if (!gate.shutDown) {
                        long pending = gate.pendingCount -= 1L;
                        if (pending <= 0L) {
                            if (pending < 0L) {
                                IllegalStateException e = new IllegalStateException();
                                // Taking gate.lock a second time is allowed because a Java monitor
                                // is reentrant for the thread that already holds it.
                                synchronized (gate.lock) {
                                    gate.error = e;
                                }
                            } else {
                                gate.open();
                            }
                        }
                    }
                }
                return;
            }
            case 15: {
                ListenerHolder holder = (ListenerHolder) this.target;
                // A released holder is skipped, so a task that runs late never reaches the
                // callback.
                if (!holder.released) {
                    LoadingSource.Callback callback = holder.callback;
                    // getClass() throws NullPointerException if callback is null, before the
                    // callback is called.
                    callback.getClass();
                    callback.onContinueLoadingRequested(holder);
                }
                return;
            }
            case 16: {
                VideoRenderer renderer = (VideoRenderer) this.target;
                Surface surface = renderer.surface;
                // Listeners get onSurfaceDestroyed only when a surface exists, and they get it
                // before the texture and the surface are released.
                if (surface != null) {
                    for (VideoRenderer.SurfaceListener listener : renderer.listeners) {
                        listener.onSurfaceDestroyed();
                    }
                }
                SurfaceTexture surfaceTexture = renderer.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Clearing both fields leaves a second run with nothing to notify or release.
                renderer.surfaceTexture = null;
                renderer.surface = null;
                return;
            }
            case 17:
                a$f.b((com.inmobi.ads.controllers.a) this.target);
                return;
            case 18:
                com.inmobi.ads.controllers.d.D((com.inmobi.ads.controllers.d) this.target);
                return;
            case 19:
                com.inmobi.media.d6.e((com.inmobi.media.d6) this.target);
                return;
            case 20:
                com.inmobi.media.gb.a((com.inmobi.media.gb) this.target);
                return;
            case 21:
                com.inmobi.media.j1.a((com.inmobi.media.j1) this.target);
                return;
            case 22:
                com.inmobi.media.l0$c.a((com.inmobi.media.l0) this.target);
                return;
            case 23:
                com.inmobi.media.m1.c((com.inmobi.media.m1) this.target);
                return;
            case 24:
                com.inmobi.media.n6.a((com.inmobi.media.n6) this.target);
                return;
            case 25:
                com.inmobi.media.s7.a((com.inmobi.media.s7) this.target);
                return;
            case 26:
                com.inmobi.media.v1.a((com.inmobi.media.v1) this.target);
                return;
            case 27:
                com.inmobi.media.w7.d((com.inmobi.media.w7) this.target);
                return;
            case 28:
                AdmCacheMonitor.a((AdmCacheMonitor) this.target);
                return;
            default:
                RenlaRixBannerAd.c((RenlaRixBannerAd) this.target);
                return;
        }
    }
}
