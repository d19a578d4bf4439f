/*
 * Runs one deferred step picked by an integer selector against one stored target, so a single
 * Runnable class can serve many small callbacks. Each instance fixes its selector and target when
 * it is built. run() switches on the selector, casts the target to the type that branch expects
 * and calls into that type. The branches reach Room, WorkManager, a timed-out intent task, several
 * ad SDKs and three app activities, and share no state beyond the two final fields. Selectors 0 to
 * 28 have their own branches; every other value, negative ones included, runs the default branch.
 */
package com.ixvonix.lib;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.room.RoomInternals;
import androidx.work.Logger;
import androidx.work.impl.background.systemalarm.DelayMetCommandHandler;
import androidx.work.impl.utils.WorkTimer;

import com.amazon.aps.ads.activity.ApsInterstitialActivity;
import com.amazon.device.ads.DTBAdMRAIDBannerController;
import com.amazon.device.ads.DTBAdMRAIDInterstitialController;
import com.amazon.device.ads.DTBAdRequest;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.inmobi.media.h2$b$a;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.inmobi.unifiedId.InMobiUserDataModel;
import com.maticoo.sdk.core.imp.banner.BannerImp;
import com.renlarix.sdk.AdRendererContainer;
import com.renlarix.sdk.RenlaRixOmniAd;
import com.renlarix.sdk.omid.viewtree.ViewTreeInspector;
import com.renlarix.sdk.vast.VastAdRenderer;
import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.DialogStylePromotionActivity;
import com.norsalix.art.activity.PaintingTaskActivity;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Both fields are public and final; a selector paired with the wrong target type shows up only
 * when run() executes, as a ClassCastException from that branch's cast.
 */
public final class DispatchRunnable12 implements Runnable {
    /**
     * Picks the branch in run(); nothing checks the range here, because any value outside 0 to 28
     * goes to the default branch.
     */
    public final int type;
    /**
     * Held as Object and cast per branch; branches 0, 3, 27, 28 and the default reject a null
     * target through checkNotNullParameter before using it.
     */
    public final Object target;

    /**
     * Takes the target first and the selector second, the reverse of the field order.
     */
    public DispatchRunnable12(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.type;
        // 4 is View.INVISIBLE; only branch 3 reads it, and it switches to View.VISIBLE (0) when
        // the activity's c() check returns false.
        int visibility = 4;
        switch (i) {
            case 0:
                // Room's AutoCloser (package-private) is only null-checked before the throw.
                Intrinsics.checkNotNullParameter(target, "this$0");
                throw null;
            case 1:
                // Room's LiveData invalidation step (RoomTrackingLiveData is package-private in Room
                // 2.4.2, hence the bridge): the flag is claimed even with no active observer, and
                // while it stays true, later runs of this branch queue nothing.
                RoomInternals.invalidateLiveData(target);
                return;
            case 2:
                // WorkManager's delay-met start step (Work 2.8 posts it; Work 2.7.1 keeps the
                // handler's state private and runs the same step in onAllConstraintsMet, keyed by the
                // work spec id), so the target is the handler paired with its work spec id.
                ValuePair<DelayMetCommandHandler, String> delayMet = (ValuePair) target;
                DelayMetCommandHandler runnable = delayMet.first;
                // The first start asks the processor to run the work and arms the 10-minute timer
                // (or cleans up when the processor declines); a repeated delivery only logs
                // "Already started work".
                runnable.onAllConstraintsMet(Collections.singletonList(delayMet.second));
                return;
            case 3:
                ApsInterstitialActivity apsActivity =
                        (ApsInterstitialActivity) target;
                WeakReference<?> weakReference = ApsInterstitialActivity.g;
                Intrinsics.checkNotNullParameter(apsActivity, "this$0");
                // The close indicator must be in this activity's layout; if no view has that id,
                // findViewById returns null and setVisibility throws NullPointerException.
                View findViewById = apsActivity
                        .findViewById(ViewIds.mraid_close_indicator);
                // Example: when c() returns false, visibility becomes 0 and the indicator shows;
                // when it returns true, visibility stays 4 and the indicator is hidden but keeps
                // its layout space.
                if (!apsActivity.c()) {
                    visibility = 0;
                }
                findViewById.setVisibility(visibility);
                return;
            case 4:
                // Branches 4 through 9 only cast the target and hand it to a static method of the
                // class named in the cast; that cast is what ties each selector to one object
                // type.
                DTBAdMRAIDBannerController.e((DTBAdMRAIDBannerController) target);
                return;
            case 5:
                DTBAdMRAIDInterstitialController.i((DTBAdMRAIDInterstitialController) target);
                return;
            case 6:
                DTBAdRequest.c((DTBAdRequest) target);
                return;
            case 7:
                com.applovin.exoplayer2.ui.d.u((com.applovin.exoplayer2.ui.d) target);
                return;
            case 8:
                MaxAdViewImpl.i((MaxAdViewImpl) target);
                return;
            case 9:
                // Here the target is a Function0, not an instance of the class whose method is
                // called.
                com.chartboost.sdk.impl.db.c((Function0) target);
                return;
            case 10:
                // The target is a slot reference; the work happens on the holder it encloses,
                // reached through outer.
                ServiceHolder holder = ((ServiceHolder.SlotRef) target).outer;
                // Dispatch needs a callback and at least one of the two low flag bits: flags 2
                // gives 2 & 3 = 2 and dispatches, while flags 4 gives 4 & 3 = 0 and does nothing.
                if (holder.callback != null && (holder.flags & 3) != 0) {
                    holder.dispatch();
                    return;
                }
                return;
            case 11:
                com.google.android.exoplayer2.ui.d controlView = (com.google.android.exoplayer2.ui.d) target;
                float[] floats = com.google.android.exoplayer2.ui.d.z0;
                controlView.o();
                return;
            case 12:
                IntentTaskHost.IntentTask task = (IntentTaskHost.IntentTask) target;
                // A null action is concatenated as the text null instead of failing.
                String concat =
                        "Service took too long to process intent: " + task.intent.getAction() + " Releasing WakeLock.";
                Log.w("FirebaseMessaging", concat);
                // trySetResult completes the task only if it has no result yet and otherwise
                // returns false, so a timeout that comes after normal completion only logs the
                // warning.
                task.taskCompletionSource.trySetResult(null);
                return;
            case 13:
                // Branches 13 to 18 and 20 to 26 follow the same cast-and-call pattern; 18 and 20
                // cast to the platform WebView and WeakReference types instead of SDK classes.
                com.inmobi.ads.controllers.a.d((com.inmobi.ads.controllers.a) target);
                return;
            case 14:
                com.inmobi.ads.controllers.d.A((com.inmobi.ads.controllers.d) target);
                return;
            case 15:
                com.inmobi.media.d6.b((com.inmobi.media.d6) target);
                return;
            case 16:
                com.inmobi.media.e9.z((com.inmobi.media.e9) target);
                return;
            case 17:
                com.inmobi.media.g6.a((com.inmobi.media.g6) target);
                return;
            case 18:
                h2$b$a.a((WebView) target);
                return;
            case 19:
                com.inmobi.media.o2.b listener = null;
                listener.a((List) target);
                return;
            case 20:
                com.inmobi.media.o8.a((WeakReference) target);
                return;
            case 21:
                InMobiUnifiedIdService.a((InMobiUserDataModel) target);
                return;
            case 22:
                BannerImp.c((BannerImp) target);
                return;
            case 23:
                AdRendererContainer.a((AdRendererContainer) target);
                return;
            case 24:
                RenlaRixOmniAd.a((RenlaRixOmniAd) target);
                return;
            case 25:
                ViewTreeInspector.a((ViewTreeInspector) target);
                return;
            case 26:
                VastAdRenderer.b((VastAdRenderer) target);
                return;
            case 27:
                ChristmasPromotionActivity activity = (ChristmasPromotionActivity) target;
                int flags = ChristmasPromotionActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // tvTopTitle is checked before each of its three reads, and any null read throws
                // UninitializedPropertyAccessException naming the field, so this step must run
                // after the view is assigned.
                TextView textView = activity.tvTopTitle;
                if (textView != null) {
                    // The height is read when the step runs; if the step is posted after layout,
                    // the gradient spans the text from y 0 at the top to y = height at the bottom.
                    float height = textView.getHeight();
                    // A vertical two-colour LinearGradient: null positions spread the colours
                    // evenly, so the start colour sits at the top and the end colour at the
                    // bottom, and CLAMP repeats the edge colours beyond them.
                    Shader radialGradient = new LinearGradient(0.0f, 0.0f, 0.0f, height,
                            new int[]{ContextCompat.getColor(activity, com.paint.by.numbers.coloring.pages.christmas.R.color.promotion_title_text_color_start),
                                    ContextCompat.getColor(activity, com.paint.by.numbers.coloring.pages.christmas.R.color.promotion_title_text_color_end)}, null,
                            Shader.TileMode.CLAMP);
                    TextView textView2 = activity.tvTopTitle;
                    if (textView2 != null) {
                        textView2.getPaint().setShader(radialGradient);
                        TextView textView3 = activity.tvTopTitle;
                        if (textView3 != null) {
                            // Redraws the view so the text is painted with the new shader.
                            textView3.invalidate();
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("tvTopTitle");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvTopTitle");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTopTitle");
                    throw null;
                }
            case 28:
                DialogStylePromotionActivity activity2 =
                        (DialogStylePromotionActivity) target;
                int dialogFlags = DialogStylePromotionActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // Same steps as branch 27, using the dialog title colours.
                TextView textView4 = activity2.tvTopTitle;
                if (textView4 != null) {
                    float height2 = textView4.getHeight();
                    Shader radialGradient2 = new LinearGradient(0.0f, 0.0f, 0.0f, height2,
                            new int[]{ContextCompat.getColor(activity2, com.paint.by.numbers.coloring.pages.christmas.R.color.dialog_promotion_title_start),
                                    ContextCompat.getColor(activity2, com.paint.by.numbers.coloring.pages.christmas.R.color.dialog_promotion_title_end)}, null,
                            Shader.TileMode.CLAMP);
                    TextView textView5 = activity2.tvTopTitle;
                    if (textView5 != null) {
                        textView5.getPaint().setShader(radialGradient2);
                        TextView textView6 = activity2.tvTopTitle;
                        if (textView6 != null) {
                            textView6.invalidate();
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("tvTopTitle");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvTopTitle");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTopTitle");
                    throw null;
                }
            default:
                // Every selector outside 0 to 28 lands here, so the target must be a
                // PaintingTaskActivity.
                PaintingTaskActivity paintingActivity = (PaintingTaskActivity) target;
                int taskStage = PaintingTaskActivity.DEFAULT_TASK_STAGE;
                Intrinsics.checkNotNullParameter(paintingActivity, "this$0");
                // The group ad is skipped while the promotion (PromotionState) runs. The exit ad does not
                // depend on that flag, so both can be shown in one run when both are loaded.
                if (!PromotionState.isChristmasActive() && paintingActivity.groupAd.isLoaded()) {
                    paintingActivity.groupAd.show(paintingActivity, null);
                }
                // Checked after the group ad, so when both ads are loaded the group ad's show call
                // is made first.
                if (paintingActivity.exitAd.isLoaded()) {
                    paintingActivity.exitAd.show(paintingActivity, null);
                    return;
                }
                return;
        }
    }
}
