/*
 * Defers one of many calls until run: the int kind picks a branch that casts target, argument1 and
 * argument2 to the types that branch needs and passes them to an ad SDK, media, database or app
 * method. All three constructors fill the same four final fields; they differ only in parameter
 * order, and the third one fixes kind at 11. Kinds 0 to 17 have their own branches, and any other
 * value reaches the default server-side ad insertion call. Stored values of the wrong class for
 * the kind throw ClassCastException only when run executes.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.QueryInterceptorDatabase;

import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinPostbackListener;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.callbacks.AdCallback;
import com.google.common.collect.h;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.view.DailyRewardsItemView;
import com.norsalix.art.view.DailyRewardsItemView$ObserverAdapter;
import com.vungle.ads.internal.load.MraidJsLoader$downloadJs$1$2;

import io.bidmachine.ads.networks.gam.InternalGAMAd;
import io.bidmachine.ads.networks.gam.InternalLoadListener;
import io.bidmachine.media3.common.Timeline;
import io.bidmachine.media3.exoplayer.drm.DrmSession;
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener;
import io.bidmachine.media3.exoplayer.drm.OfflineLicenseHelper;
import io.bidmachine.media3.exoplayer.source.ads.ServerSideAdInsertionMediaSource;

import java.io.File;
import java.util.List;

/**
 * Runs one of several deferred calls, selected by {@code kind}, on the stored target and arguments.
 */
public final class MultiDispatchRunnable implements Runnable {
    public final int kind;
    public final Object argument1;
    public final Object argument2;
    public final Object target;

    public MultiDispatchRunnable(int kind, Object target, Object argument1, Object argument2) {
        this.kind = kind;
        this.target = target;
        this.argument1 = argument1;
        this.argument2 = argument2;
    }

    /**
     * Fills the same fields as the first constructor, with kind in the middle; argument1 is typed
     * String, which is what kinds 0, 2, 5, 10, 11, 12 and 13 cast it to.
     */
    public MultiDispatchRunnable(Object target, String argument1, int kind, Object argument2) {
        this.kind = kind;
        this.target = target;
        this.argument2 = argument2;
        this.argument1 = argument1;
    }

    /**
     * Fixes kind 11, the daily-reward branch, for a task id that may be null, the activity and the
     * item view.
     */
    public MultiDispatchRunnable(String argument1, AppCompatActivity target, DailyRewardsItemView argument2) {
        this.kind = 11;
        this.argument1 = argument1;
        this.target = target;
        this.argument2 = argument2;
    }

    @Override
    public final void run() {

        switch (this.kind){
            // Reached for any kind outside 0 to 17, including negative values.
            default:
                ServerSideAdInsertionMediaSource.a((ServerSideAdInsertionMediaSource) this.target, (h) this.argument1, (Timeline) this.argument2);
                return;
            // Cases 17, 16, 15, 8 and 4 to 1 only cast the stored values and hand them to a static
            // method of the target's class; the order of the arguments in the call differs from
            // case to case.
            case 17:
                OfflineLicenseHelper.e((ResultFuture) this.argument1, (DrmSession) this.argument2, (OfflineLicenseHelper) this.target);
                return;
            case 16:
                DrmSessionEventListener.EventDispatcher.d((DrmSessionEventListener.EventDispatcher) this.target,
                        (DrmSessionEventListener) this.argument1, (Exception) this.argument2);
                return;
            case 15:
                InternalGAMAd.a(
                        (InternalGAMAd) this.target,
                        (Context) this.argument1,
                        (InternalLoadListener) this.argument2
                );
                return;
            case 14:
                // All three stored values are File objects here, passed as target, argument1 and
                // argument2 in that order.
                MraidJsLoader$downloadJs$1$2.b((File) this.target, (File) this.argument1, (File) this.argument2);
                return;
            case 13: {
                AppCompatImageView ivPreview = (AppCompatImageView) this.target;
                String previewPath = (String) this.argument1;
                View ivLoading = (View) this.argument2;
                // The preview loads only when ContextChecks.isAlive accepts the view's context;
                // otherwise the branch does nothing.
                if (ContextChecks.isAlive(ivPreview.getContext())) {
                    // The request skips both the memory cache and the disk cache, so the file at
                    // previewPath is read again on each load; the listener is built with the
                    // loading view.
                    BaseRequestOptions options = ((RequestBuilder) ((RequestBuilder) RequestDefaults.apply(ImageRequests.load(ivPreview, previewPath)))
                            .addListener(new LoadingViewListener(ivLoading)).skipMemoryCache(true))
                            .diskCacheStrategy(DiskCacheStrategy.NONE);
                    RequestBuilder builder = (RequestBuilder) options;
                    // No size override applies while getWidth is 0, for example before layout;
                    // otherwise a width of 720 requests 512 x 512 and a width of 300 requests 300
                    // x 300.
                    if (ivPreview.getWidth() > 0) {
                        // square preview, at most 512 px wide
                        int min = Math.min(ivPreview.getWidth(), 512);
                        builder = (RequestBuilder) builder.override(min, (int) (min * 1.0F));
                    }
                    builder.into(ivPreview);
                }
                return;
            }
            case 12:
                ((BannerAdapter.BaseBannerViewHolder) this.target).loadImage((String) this.argument1, (Function1) this.argument2);
                return;
            case 11: {
                String taskId = (String) this.argument1;
                AppCompatActivity activity = (AppCompatActivity) this.target;
                DailyRewardsItemView itemView = (DailyRewardsItemView) this.argument2;
                // A null task id ends the branch without touching the activity.
                if (taskId != null) {
                    Application application = activity.getApplication();
                    // The factory carries the application and the task id; the task data comes
                    // from the TaskViewModel the provider returns, and data.f then receives the
                    // activity and an adapter that wraps a callback built from the activity and
                    // the item view.
                    TaskViewModelFactory factory = new TaskViewModelFactory(application, taskId);
                    LiveData data = new ViewModelProvider(activity, factory).a(TaskViewModel.class).getTaskData();
                    DailyRewardTaskCallback callback = new DailyRewardTaskCallback(activity, itemView);
                    data.f(activity, new DailyRewardsItemView$ObserverAdapter(callback));
                }
                return;
            }
            case 10:
                ((PaintingTaskActivity) this.target).loadTask((PaintingTask) this.argument2, (String) this.argument1);
                return;
            case 9:
                ((com.inmobi.media.h2.b) null).a((com.inmobi.media.f2) this.target, (com.inmobi.media.h2.b) this.argument1, (Handler) this.argument2);
                return;
            case 8:
                com.inmobi.media.d6.a((com.inmobi.media.d6) this.target, (com.inmobi.media.gb) this.argument1, (Context) this.argument2);
                return;
            case 7: {
                MediaEventListener.EventDispatcher dispatcher = (MediaEventListener.EventDispatcher) this.target;
                MediaEventListener listener = (MediaEventListener) this.argument1;
                MediaLoadInfo loadInfo = (MediaLoadInfo) this.argument2;
                // The format change is reported with the dispatcher's own window index and period
                // id, plus the load info from argument2.
                listener.onDownstreamFormatChanged(dispatcher.windowIndex, dispatcher.periodId, loadInfo);
                return;
            }
            case 6: {
                MediaSourceHolderList.ForwardingEventListener forwarder = (MediaSourceHolderList.ForwardingEventListener) this.target;
                Pair eventParameters = (Pair) this.argument1;
                MediaLoadInfo loadInfo = (MediaLoadInfo) this.argument2;
                // argument1 is a Pair of window index (first, an Integer) and period id (second),
                // which is unpacked and sent with the load info to the event listener of the
                // forwarder's enclosing instance.
                forwarder.this$0.eventListener.onDownstreamFormatChanged((Integer) eventParameters.first,
                        (MediaSourceBase.PeriodId) eventParameters.second, loadInfo);
                return;
            }
            case 5:
                // argument2 is the Ad and argument1 the String, passed in that order.
                com.chartboost.sdk.impl.d.a((AdCallback) this.target, (Ad)this.argument2, (String)this.argument1);
                return;
            case 4:
                com.applovin.impl.qr.d((com.applovin.impl.qr) this.target, (com.applovin.impl.sdk.network.e) this.argument1,
                        (AppLovinPostbackListener) this.argument2);
                return;
            case 3:
                com.applovin.impl.mediation.g.u((com.applovin.impl.mediation.g) this.target,
                        (MaxAdapterResponseParameters) this.argument1, (Activity) this.argument2);
                return;
            case 2:
                com.applovin.impl.mediation.g.f((com.applovin.impl.mediation.g) this.target, (String) this.argument1,
                        (Runnable) this.argument2);
                return;
            case 1:
                com.applovin.impl.fm.e((com.applovin.impl.fm) this.target, (com.applovin.impl.zj) this.argument1,
                        (com.applovin.impl.yj.a) this.argument2);
                return;
            // Kind 0 has no body and leaves the switch, falling through to the query interceptor
            // code below; every other case returns first.
            case 0:
        }

        QueryInterceptorDatabase queryInterceptorDatabase = (QueryInterceptorDatabase) this.target;

        String sql = (String) this.argument1;

        List inputArguments = (List) this.argument2;

        // A cast of null succeeds, so a null database, sql or argument list gets past the casts
        // and reaches these checks.
        Intrinsics.checkNotNullParameter(queryInterceptorDatabase, "this$0");
        Intrinsics.checkNotNullParameter(sql, "$sql");
        Intrinsics.checkNotNullParameter(inputArguments, "$inputArguments");
        queryInterceptorDatabase.d.a(sql, inputArguments);
    }
}
