/*
 * Runs one of many fixed actions on a single target object, with the action chosen by a variant
 * passed in together with that target. Both are final, so an instance repeats the same action each
 * time run is called. Most variants cast the target and pass it to a static method. Variants 26,
 * 27, 28 and any unlisted value act on app screens instead: showing a toast, finishing with a
 * result, styling a title or hiding an animation. A target of the wrong type fails on its cast.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.room.InvalidationTracker;
import androidx.room.RoomInternals;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import androidx.work.impl.workers.WorkInternals;

import com.airbnb.lottie.LottieAnimationView;
import com.amazon.device.ads.DTBAdMRAIDInterstitialController;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBMetricsConfiguration;
import com.amazon.device.ads.DtbOmSdkSessionManager;
import com.maticoo.sdk.core.imp.banner.BannerImp;
import com.renlarix.sdk.AdRendererContainer;
import com.renlarix.sdk.RenlaRixOmniAd;
import com.renlarix.sdk.mraid.MraidAdRenderer;
import com.renlarix.sdk.vast.VastAdRenderer;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.CoinBonusActivity;
import com.norsalix.art.activity.HalloweenPromotionStoreActivity;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.view.ItemClickCollectView;

import java.io.Closeable;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;

public final class TaskDispatchRunnable implements Runnable {
    /**
     * Selects the branch in run; any value not listed, whether negative or above 28, reaches the
     * default branch.
     */
    public final int variant;
    /**
     * Receiver of the action; the type it must have differs per variant.
     */
    public final Object target;

    public TaskDispatchRunnable(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.variant;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Room's auto-close reset, under the tracker's own lock, then the cleanup statement
                // is closed (Room 2.4.2 keeps these members package-private, hence the bridge).
                try {
                    RoomInternals.resetTrackerOnAutoClose((InvalidationTracker) obj);
                } catch (IOException ex) {
                    // sneakyThrow always throws by itself. Writing throw here tells the compiler
                    // that the branch ends, and the IOException leaves run unchanged even though
                    // Runnable.run declares no checked exceptions.
                    throw sneakyThrow(ex);
                }
                break;
            case 1:
                // Room's query-interceptor report of a statement: its SQL and bound arguments go to the
                // query callback. Room 2.4.2 keeps both private in the statement, so the target is the
                // callback paired with the statement's query (the bridge records the arguments).
                ValuePair<RoomDatabase.QueryCallback, SupportSQLiteQuery> statementQuery = (ValuePair) obj;
                // The pair holds the callback first and the query second; a null pair fails here,
                // naming this$0, before either part is used.
                Intrinsics.checkNotNullParameter(statementQuery, "this$0");
                RoomInternals.reportQuery(statementQuery.first, statementQuery.second);
                break;
            case 2:
                // WorkManager's constraint-tracking step (Work 2.7 keeps it package-private, hence
                // the bridge). Once the future is cancelled, this branch does nothing.
                WorkInternals.runConstraintTrackingWork((ConstraintTrackingWorker) obj);
                break;
            case 3:
                // Variants 3 to 9 and 11 to 25 each cast the target to the parameter type of one
                // static method and call that method; they differ only in which method they call.
                DTBAdMRAIDInterstitialController.h((DTBAdMRAIDInterstitialController) obj);
                break;
            case 4:
                DTBAdRequest.c((DTBAdRequest) obj);
                break;
            case 5:
                DTBMetricsConfiguration.a((DTBMetricsConfiguration) obj);
                break;
            case 6:
                DtbOmSdkSessionManager.d((DtbOmSdkSessionManager) obj);
                break;
            case 7:
                com.applovin.impl.adview.a.t((com.applovin.impl.adview.a) obj);
                break;
            case 8:
                com.applovin.impl.sdk.b.a((com.applovin.impl.sdk.b) obj);
                break;
            case 9:
                com.applovin.impl.sdk.j.k((com.applovin.impl.sdk.j) obj);
                break;
            case 10:
                ((DeferredAction) obj).perform();
                break;
            case 11:
                com.inmobi.ads.controllers.b.a((com.inmobi.ads.controllers.b) obj);
                break;
            case 12:
                com.inmobi.media.a.b((com.inmobi.media.a) obj);
                break;
            case 13:
                com.inmobi.media.d6.c((com.inmobi.media.d6) obj);
                break;
            case 14:
                com.inmobi.media.dd.a((HashMap) obj);
                break;
            case 15:
                com.inmobi.media.g6.c((com.inmobi.media.g6) obj);
                break;
            case 16:
                com.inmobi.media.j9.b((com.inmobi.media.j9) obj);
                break;
            case 17:
                com.inmobi.media.m1.d((com.inmobi.media.m1) obj);
                break;
            case 18:
                com.inmobi.media.n6.c((com.inmobi.media.n6) obj);
                break;
            case 19:
                com.inmobi.media.od.e((Context) obj);
                break;
            case 20:
                com.inmobi.media.s0.a((com.inmobi.media.s0) obj);
                break;
            case 21:
                BannerImp.b((BannerImp) obj);
                break;
            case 22:
                AdRendererContainer.a((AdRendererContainer) obj);
                break;
            case 23:
                RenlaRixOmniAd.c((RenlaRixOmniAd) obj);
                break;
            case 24:
                MraidAdRenderer.a((MraidAdRenderer) obj);
                break;
            case 25:
                VastAdRenderer.g((VastAdRenderer) obj);
                break;
            case 26:
                Activity activity = (Activity) obj;
                int i2 = ToastHelper.DEFAULT_DURATION;
                // The activity serves as the context for the download-failure toast.
                ToastHelper.Companion.makeText(activity, R.string.toast_message_download_fail, 0).show();
                break;
            case 27:
                CoinBonusActivity coinBonusActivity = (CoinBonusActivity) obj;
                String str = CoinBonusActivity.TAG;
                Intrinsics.checkNotNullParameter(coinBonusActivity, "this$0");
                // -1 is Activity.RESULT_OK. It is set before finish so that the calling screen
                // receives it when this one closes.
                coinBonusActivity.setResult(-1);
                coinBonusActivity.finish();
                break;
            case 28:
                HalloweenPromotionStoreActivity halloweenPromotionStoreActivity = (HalloweenPromotionStoreActivity) obj;
                int i3 = 0;
                Intrinsics.checkNotNullParameter(halloweenPromotionStoreActivity, "this$0");
                // tvTopTitle is read again before each use, and every null read throws the same
                // uninitialized-property error.
                TextView textView = halloweenPromotionStoreActivity.tvTopTitle;
                if (textView != null) {
                    // The height is read when this runs, so once layout is done the gradient spans
                    // the title from its top edge to its bottom.
                    float height = textView.getHeight();
                    // With null positions, the two colours are spread evenly from top to bottom.
                    // CLAMP repeats the edge colours outside that span, and x stays 0, so the
                    // colour changes only vertically.
                    LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, height, new int[]{ContextCompat.getColor(halloweenPromotionStoreActivity, R.color.promotion_title_text_color_start), ContextCompat.getColor(halloweenPromotionStoreActivity, R.color.promotion_title_text_color_end)}, (float[]) null, Shader.TileMode.CLAMP);
                    TextView textView2 = halloweenPromotionStoreActivity.tvTopTitle;
                    if (textView2 != null) {
                        textView2.getPaint().setShader(linearGradient);
                        TextView textView3 = halloweenPromotionStoreActivity.tvTopTitle;
                        if (textView3 != null) {
                            // Setting a shader on the paint does not redraw the view by itself, so
                            // invalidate schedules a redraw that uses the gradient.
                            textView3.invalidate();
                            break;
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
                ModuleDetailActivity moduleDetailActivity = (ModuleDetailActivity) obj;
                Intrinsics.checkNotNullParameter(moduleDetailActivity, "this$0");
                ItemClickCollectView itemClickCollectView = moduleDetailActivity.collectAnimation;
                if (itemClickCollectView != null) {
                    // 8 is View.GONE, so the collect view is hidden and takes no layout space.
                    itemClickCollectView.setVisibility(8);
                    // The same field, read again as its Lottie base type, has its running
                    // animation cancelled.
                    LottieAnimationView lottieAnimationView = moduleDetailActivity.collectAnimation;
                    if (lottieAnimationView != null) {
                        lottieAnimationView.cancelAnimation();
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("collectAnimation");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("collectAnimation");
                    throw null;
                }
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast does nothing at run time and the caught exception is thrown as
        // it is. The RuntimeException return type exists only so callers can write throw in front
        // of the call.
        throw (T) thrown;
    }
}
