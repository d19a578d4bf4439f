/*
 * Bundles many unrelated deferred callbacks into one Runnable type. The constructor stores a
 * target object and an integer selector. run() switches on the selector, casts target to the type
 * that branch expects and calls it. Callers must pair each selector with a matching target type,
 * because a mismatch fails with ClassCastException only when run() executes, not at construction.
 * Selectors 1, 17, 19 and 20 carry logic of their own; most other branches make a single call on
 * the target.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.room.AutoCloser;
import androidx.room.QueryInterceptorDatabase;
import androidx.room.QueryInterceptorStatement;
import androidx.room.RoomInternals;

import com.amazon.device.ads.DTBAdMRAIDBannerController;
import com.amazon.device.ads.DTBInterstitialActivity;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.maticoo.sdk.core.imp.banner.BannerImp;
import com.renlarix.sdk.AdRendererContainer;

import java.util.HashMap;

/**
 * Runs one of several posted callbacks on {@code target}, chosen by {@code type}.
 */
public final class ActionRunnable3 implements Runnable {
    /**
     * Selector read by run(): values 1 through 28 pick a branch, and any other value, including 0
     * or a negative, falls to the default branch, which expects an AdRendererContainer.
     */
    public final int type;
    /**
     * Receiver for the chosen branch; its runtime type must match that branch's cast, which for
     * case 13 is a Function0 and for case 21 a plain HashMap.
     */
    public final Object target;

    /**
     * The target comes first and the selector second, the reverse of the field order; nothing is
     * checked until run().
     */
    public ActionRunnable3(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int type = this.type;
        // Used only by case 19: delegation stays enabled unless the manifest metadata holds the
        // key with its own value, including when the package cannot be resolved.
        boolean delegationEnabled = true;
        switch (type) {
            case 1: {
                ProcessLifecycleOwner owner = (ProcessLifecycleOwner) this.target;
                ProcessLifecycleOwner instance = ProcessLifecycleOwner.k;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // ON_PAUSE is handled before ON_STOP so that, when c and b are both 0 in one run,
                // d is already true and the two events go out as pause then stop; if c is nonzero
                // but d was set on an earlier run, only the stop block can fire.
                if (owner.c == 0) {
                    owner.d = true;
                    owner.h.f(Lifecycle.Event.ON_PAUSE);
                }
                if (owner.b == 0 && owner.d) {
                    owner.h.f(Lifecycle.Event.ON_STOP);
                    owner.f = true;
                }
                return;
            }
            case 2:
                Intrinsics.checkNotNullParameter((AutoCloser) this.target, "this$0");
                RoomInternals.executeAutoCloser(this.target);
                return;
            case 3: {
                QueryInterceptorDatabase database = (QueryInterceptorDatabase) this.target;
                Intrinsics.checkNotNullParameter(database, "this$0");
                database.d.a();
                return;
            }
            case 4: {
                QueryInterceptorStatement statement = (QueryInterceptorStatement) this.target;
                Intrinsics.checkNotNullParameter(statement, "this$0");
                statement.d.a();
                return;
            }
            case 5:
                DTBAdMRAIDBannerController.o((DTBAdMRAIDBannerController) this.target);
                return;
            case 6:
                DTBInterstitialActivity.a((DTBInterstitialActivity) this.target);
                return;
            case 7:
                ((com.applovin.exoplayer2.ui.d) this.target).a();
                return;
            case 8:
                com.applovin.impl.adview.a.o((com.applovin.impl.adview.a) this.target);
                return;
            case 9:
                com.applovin.impl.mediation.g.k((com.applovin.impl.mediation.g) this.target);
                return;
            case 10:
                com.applovin.impl.sdk.j.r((com.applovin.impl.sdk.j) this.target);
                return;
            case 11:
                com.applovin.impl.sdk.network.b.f((com.applovin.impl.sdk.network.b) this.target);
                return;
            case 12:
                MaxAdPlacer.b((MaxAdPlacer) this.target);
                return;
            case 13:
                com.chartboost.sdk.impl.db.b((Function0) this.target);
                return;
            case 14:
                com.chartboost.sdk.impl.u8.a((com.chartboost.sdk.impl.u8) this.target);
                return;
            case 15: {
                DeferredTarget deferredTarget = (DeferredTarget) this.target;
                deferredTarget.dispatch();
                return;
            }
            case 16:
                ((com.google.android.exoplayer2.drm.a) this.target).a(null);
                return;
            case 17: {
                // The target is an inner reference, so the holder is reached through its
                // enclosing-instance field; clear() is skipped when current is already null.
                ServiceHolder serviceHolder = ((ServiceHolder.SlotRef) this.target).this$0;
                if (serviceHolder.current != null) {
                    serviceHolder.clear();
                }
                return;
            }
            case 18: {
                com.google.android.exoplayer2.ui.b view = (com.google.android.exoplayer2.ui.b) this.target;
                int i = com.google.android.exoplayer2.ui.b.R;
                view.e(false);
                return;
            }
            case 19: {
                Context context = ((FirebaseMessaging) this.target).d;
                Context applicationContext = context.getApplicationContext();
                // The once-only flag lives in the app-wide preferences file, with the given
                // context used when there is no application context; once the flag reads true, the
                // whole branch is skipped.
                if (!(applicationContext == null ? context : applicationContext)
                        .getSharedPreferences("com.google.firebase.messaging", 0)
                        .getBoolean("proxy_notification_initialized", false)) {
                    try {
                        Context appContext = context.getApplicationContext();
                        PackageManager packageManager = appContext.getPackageManager();
                        if (packageManager != null) {
                            // Flag 128 is PackageManager.GET_META_DATA; without it
                            // applicationInfo.metaData would be null and the default of true would
                            // always apply.
                            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appContext.getPackageName(),
                                    128);
                            if (applicationInfo != null) {
                                BaseBundle metaData = applicationInfo.metaData;
                                if (metaData != null
                                        && metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                    delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                                }
                            }
                        }
                    } catch (PackageManager.NameNotFoundException ignored) {
                        // keep the default when the package can't be resolved
                    }
                    // Below Android Q this path only creates an already-completed task; from Q on,
                    // the helper receives the context, the resolved flag and a fresh completion
                    // source. Neither task is returned or awaited here.
                    if (!PlatformVersion.isAtLeastQ()) {
                        Tasks.forResult(null);
                    } else {
                        TaskCompletionSource source = new TaskCompletionSource<>();
                        ProxyNotificationHelper.setEnabled(context, delegationEnabled, source);
                        source.getTask();
                    }
                }
                return;
            }
            case 20: {
                PreferenceQueue queue = (PreferenceQueue) this.target;
                // Locking on items keeps other holders of the same lock from changing the list
                // while it is joined and written.
                synchronized (queue.items) {
                    SharedPreferences.Editor editor = queue.preferences.edit();
                    String key = queue.key;
                    StringBuilder builder = new StringBuilder();
                    // Each item is followed by the separator, so the stored string ends with one:
                    // items "a" and "b" with separator "," store "a,b,".
                    for (String item : queue.items) {
                        builder.append(item);
                        builder.append(queue.separator);
                    }
                    // commit() writes synchronously on the calling thread, so the value is
                    // persisted before run() returns; its boolean result is not checked.
                    editor.putString(key, builder.toString()).commit();
                    return;
                }
            }
            case 21:
                com.inmobi.media.dd.b((HashMap) this.target);
                return;
            case 22:
                com.inmobi.media.j9.a((com.inmobi.media.j9) this.target);
                return;
            case 23:
                com.inmobi.media.je.a((com.inmobi.media.je) this.target);
                return;
            case 24:
                com.inmobi.media.m1.f((com.inmobi.media.m1) this.target);
                return;
            case 25:
                com.inmobi.media.n4.a((com.inmobi.media.n4) this.target);
                return;
            case 26:
                com.inmobi.media.w2.a((com.inmobi.media.w2) this.target);
                return;
            case 27:
                InMobiUnifiedIdService.b((InMobiUnifiedIdInterface) this.target);
                return;
            case 28:
                BannerImp.d((BannerImp) this.target);
                return;
            // Reached for every selector outside 1 to 28.
            default:
                AdRendererContainer.a((AdRendererContainer) this.target);
                return;
        }
    }
}
