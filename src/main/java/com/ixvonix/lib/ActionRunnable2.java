/*
 * Packs one of many deferred calls into a single Runnable. The integer kind chosen at construction
 * picks the branch that run() takes, and the three Object fields carry that branch's receiver and
 * two arguments, cast to the types the branch expects. Most branches forward the values unchanged
 * to a static helper or a listener method in ad, media or config code. Two branches carry app
 * logic: kind 11 dismisses a "new" label and records the day, and kind 12 loads a GIF preview into
 * an image view.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.maticoo.sdk.ad.utils.GpUtil;
import com.maticoo.sdk.ad.utils.webview.GPWebViewClient;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.tracking.VastEventTracker;
import com.smaato.sdk.video.vast.tracking.macro.PlayerState;

import io.bidmachine.media3.common.Format;
import io.bidmachine.media3.exoplayer.DecoderReuseEvaluation;
import io.bidmachine.media3.exoplayer.MediaSourceList;
import io.bidmachine.media3.exoplayer.source.MediaLoadData;
import io.bidmachine.media3.exoplayer.source.MediaSourceEventListener;
import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.pubnative.lite.sdk.UserAgentProvider;

public final class ActionRunnable2 implements Runnable {
    /**
     * Kinds 0 to 16 each have their own case; any other value falls through to the default branch.
     */
    public final int kind;
    /**
     * The types are checked only when run() casts them, so a value that doesn't match the kind
     * throws ClassCastException at run time, not at construction.
     */
    public final Object target, arg1, arg2;

    /**
     * Stores the values as given, without checks; the caller must pair each kind with the argument
     * types its case casts to.
     */
    public ActionRunnable2(int i, Object target, Object arg1, Object arg2) {
        this.kind = i;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }
    /**
     * Each case makes one call and returns, so at most one branch runs per invocation.
     */
    @Override
    public final void run() {
        int i = this.kind;
        // Only case 11 assigns this; it stays null when the fragment's host is some other activity
        // type.
        PaintingTaskListActivity activity = null;
        switch (i) {
            case 0:
                // Kinds 0 to 3 pass the receiver and both arguments unchanged to a static helper.
                com.applovin.impl.gc.z((MaxAdReviewListener) this.target, (String) this.arg1, (MaxAd) this.arg2);
                return;
            case 1:
                com.applovin.impl.h4.d((com.applovin.impl.h4) this.target, (Activity) this.arg1, (com.applovin.impl.h4.c) this.arg2);
                return;
            case 2: {
                final AppLovinAdServiceImpl appLovinAdServiceImpl = (AppLovinAdServiceImpl)this.target;
                final AppLovinAdLoadListener d = (AppLovinAdLoadListener) this.arg1;
                AppLovinAdServiceImpl.d(appLovinAdServiceImpl, (AppLovinAd)this.arg2, d);
                return;
            }
            case 3:
                com.applovin.impl.sdk.n.b((com.applovin.impl.sdk.n)this.target, (com.applovin.impl.sdk.ad.b)this.arg1, (Context)this.arg2);
                return;
            case 4: {
                MediaSourceRegistry.ForwardingListener forwardingListener = (MediaSourceRegistry.ForwardingListener)this.target;
                Pair p = (Pair) this.arg1;
                Exception p2 = (Exception)this.arg2;
                // The Pair's first element supplies the Integer and its second the period id; both
                // go, with the exception, to the owning registry's event listener.
                forwardingListener.this$0.eventListener.onSessionError((Integer)p.first, (MediaSourceBase.PeriodId)p.second, p2);
                return;
            }
            case 5: {
                FormatEventListener.Dispatcher dispatcher = (FormatEventListener.Dispatcher)this.target;
                TrackFormat format = (TrackFormat)this.arg1;
                ReuseEvaluation evaluation = (ReuseEvaluation)this.arg2;
                dispatcher.listener.onInputFormatChanged(format, evaluation);
                return;
            }
            case 6: {
                IntentHandlingService service = (IntentHandlingService) this.target;
                Intent intent = (Intent) this.arg1;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.arg2;
                try {
                    // setResult sits in the finally block, so the task completes with null whether
                    // handleIntent returns or throws; an exception still propagates out of run()
                    // afterwards.
                    service.handleIntent(intent);
                    return;
                }
                finally {
                    taskCompletionSource.setResult((Object)null);
                }
            }
            // The key and entry are handed straight to the BiConsumer.
            case 7:
                ((BiConsumer)this.target).accept((String) this.arg1, (ConfigEntry) this.arg2);
                return;
            // Kinds 8, 9 and 10 forward their three values to static helpers.
            case 8:
                com.inmobi.ads.controllers.e.v((com.inmobi.ads.controllers.a) this.target, (com.inmobi.ads.controllers.e) this.arg1, (InMobiAdRequestStatus)this.arg2);
                return;
            case 9:
                com.inmobi.media.g6.d((com.inmobi.media.g6) this.target, (String) this.arg1, (String) this.arg2);
                return;
            case 10:
                Context context = (Context) target;
                String adReport = (String) this.arg1;
                GpUtil.a(context, adReport, (GPWebViewClient.FinishListener) this.arg2);
                return;
            case 11: {
                View newLabel = (AppCompatTextView) target;
                Fragment fragment = (PaintingTaskListFragment) arg2;
                // 8 is View.GONE, so the label is hidden and takes no layout space.
                newLabel.setVisibility(8);
                // Today's date is formatted in the default locale as year-month-day and saved
                // under the preference key, replacing any earlier value.
                String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                SetPrefsKt.putString("prefLastOpenNewDate", today);
                FragmentActivity hostActivity = fragment.getActivity();
                // The instanceof test also fails when getActivity() returns null, for example on a
                // detached fragment, so activity then stays null.
                if (hostActivity instanceof PaintingTaskListActivity) {
                    activity = (PaintingTaskListActivity) hostActivity;
                }
                if (activity != null) {
                    NewContentIndicator indicator = activity.newContentIndicator;
                    if (indicator != null) {
                        // The indicator is hidden only when both the host activity type and its
                        // indicator field are present.
                        IndicatorManager.INSTANCE.setIndicatorVisible(indicator, false);
                    }
                }
                return;
            }
            case 12: {
                AppCompatImageView previewView = (AppCompatImageView) target;
                View loadingView = (View) arg2;
                String path = (String) arg1;
                // When the network check fails, nothing is loaded and the loading view keeps its
                // current visibility.
                if (NetworkUtils.isUsable(previewView.getContext())) {
                    // 0 is View.VISIBLE; the loading view is shown before the request starts and
                    // is handed to LoadingHideListener.
                    loadingView.setVisibility(0);
                    BaseRequestOptions options = Glide.with(previewView.getContext()).asGif()
                            .addListener(new LoadingHideListener(loadingView))
                            .load(new File(path));
                    // Width is 0 before the first layout pass. A width of 1080 gives a 512 by 512
                    // request, and a width of 300 gives 300 by 300, because the height equals the
                    // size times 1.0.
                    if (previewView.getWidth() > 0) {
                        // Limit the decoded GIF to at most 512 px
                        int size = Math.min(previewView.getWidth(), 512);
                        ((RequestBuilder) options.override(size, (int) (size * 1.0F))).into(previewView);
                    } else {
                        // With no width yet, the load waits for a layout pass that produces a
                        // positive width.
                        previewView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                            @Override
                            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                if (v.getWidth() > 0) {
                                    // The listener removes itself first, so later layout changes
                                    // don't start a second request.
                                    v.removeOnLayoutChangeListener(this);
                                    int size = Math.min(v.getWidth(), 512);
                                    ((RequestBuilder) options.override(size, (int) (size * 1.0F))).into(previewView);
                                }
                            }
                        });
                    }
                }
                return;
            }
            // Kinds 13 to 16 forward to static helpers of tracking and media event code.
            case 13:
                VastEventTracker.b((VastEventTracker) target, (Tracking) this.arg1, (PlayerState) this.arg2);
                return;
            case 14:
                MediaSourceList.a.l((MediaSourceList.a) target, (Pair) this.arg1, (MediaLoadData) this.arg2);
                return;
            case 15:
                MediaSourceEventListener.EventDispatcher.b((MediaSourceEventListener.EventDispatcher) target,
                        (MediaSourceEventListener) this.arg1, (MediaLoadData) this.arg2);
                return;
            case 16:
                VideoRendererEventListener.EventDispatcher.j((VideoRendererEventListener.EventDispatcher) target,
                        (Format) this.arg1, (DecoderReuseEvaluation) this.arg2);
                return;
            default:
                // Every kind outside 0 to 16 ends here.
                UserAgentProvider.a((UserAgentProvider) target, (Context) this.arg1, (SharedPreferences) this.arg2);
        }
    }

    /**
     * This constructor builds a kind-12 runnable. The parameter order differs from the field
     * order: previewView goes to target, path to arg1 and loadingView to arg2, matching the casts
     * in case 12.
     */
    public ActionRunnable2(AppCompatImageView loadingView, AppCompatImageView previewView, String path) {
        this.kind = 12;
        this.target = previewView;
        this.arg2 = loadingView;
        this.arg1 = path;
    }
}
