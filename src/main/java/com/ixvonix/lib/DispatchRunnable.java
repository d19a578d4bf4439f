/*
 * Runnable that carries an integer case id and two untyped arguments, so many different deferred
 * calls can share one class. When run, it switches on the id, casts first and second to the types
 * that case expects, and performs that case's work. Most cases only forward the pair to a static
 * helper in an ad, media or download library. A few contain inline UI logic: a list scroll check,
 * placement and visibility of the coupon tip, the watermark in the task detail dialog, image
 * loading, an error callback and download-listener notification. Any id not matched by a case
 * falls into the final Vungle case.
 */
package com.ixvonix.lib;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.applovin.sdk.AppLovinSdk;
import com.bumptech.glide.RequestBuilder;
import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.ads.Rewarded;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.chartboost.sdk.callbacks.InterstitialCallback;
import com.chartboost.sdk.callbacks.RewardedCallback;
import com.chartboost.sdk.callbacks.StartCallback;
import com.chartboost.sdk.events.StartError;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.controllers.a$e;
import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.activity.fragment.CouponFragment;
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.PaintingTask;
import com.smaato.sdk.core.linkhandler.IntentLauncher;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.Threads;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.tonyodev.fetch2.Download;
import com.vungle.ads.BaseAd;
import com.vungle.ads.VungleError;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DispatchRunnable implements Runnable {
    /**
     * The id must agree with the runtime types of first and second; a mismatch throws
     * ClassCastException when run is called.
     */
    public final int id;
    public final Object first;
    public final Object second;

    public DispatchRunnable(int id, Object first, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        Object second = this.second;
        Object first = this.first;
        // Case 20 uses this as its visibility flag: 1 means visible and 0 means gone.
        int i = 1;
        switch (this.id) {
            // Cases 1 to 3 hand the pair to AppLovin SDK helpers, always as first and then second.
            case 1:
                AppLovinAdServiceImpl.c((AppLovinAdServiceImpl) first, (com.applovin.impl.p9) second);
                return;
            case 2:
                com.applovin.impl.sdk.j.o((com.applovin.impl.sdk.j) first, (AppLovinSdk.SdkInitializationListener) second);
                return;
            case 3:
                com.applovin.impl.sdk.l.a((com.applovin.impl.sdk.l) first, (AppLovinBidTokenCollectionListener) second);
                return;
            case 4: {
                ListScrollHelper scrollHelper = (ListScrollHelper) first;
                RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) second;
                Intrinsics.checkNotNullParameter(scrollHelper, "this$0");
                Intrinsics.checkNotNullParameter(layoutManager, "$manager");
                // The cast requires a LinearLayoutManager; any other layout manager throws here.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                // The condition holds when the last fully visible row is the final adapter item.
                // For example, position 9 with 10 items gives 9 + 1 == 10.
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1 == scrollHelper.adapter.getItemCount()) {
                    linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                }
                return;
            }
            // Cases 5 to 8 forward Chartboost callbacks together with their ad object or start
            // error.
            case 5:
                com.chartboost.sdk.impl.a7.b((InterstitialCallback) first, (Interstitial) second);
                return;
            case 6:
                com.chartboost.sdk.impl.m9.b((RewardedCallback) first, (Rewarded) second);
                return;
            case 7:
                com.chartboost.sdk.impl.o1.e((BannerCallback) first, (Banner) second);
                return;
            case 8:
                com.chartboost.sdk.impl.u9.a((StartCallback) first, (StartError) second);
                return;
            case 9: {
                com.google.android.exoplayer2.drm.e.a event = (com.google.android.exoplayer2.drm.e.a) first;
                ((com.google.android.exoplayer2.drm.e) second).h(event.a, event.b);
                return;
            }
            case 10:
                ((DeferredTask) first).getClass();
                throw null;
            case 11: {
                TaskResultProvider resultProvider = (TaskResultProvider) first;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) second;
                // getClass acts as a null check and throws if the provider is null.
                resultProvider.getClass();
                try {
                    // If getResult throws, the exception completes the task instead of escaping to
                    // the thread that runs this.
                    taskCompletionSource.setResult(resultProvider.getResult());
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
            }
            // Cases 12 to 19 forward InMobi controller and media objects to their static handlers.
            case 12:
                a$e.a((com.inmobi.media.i8) first, (com.inmobi.ads.controllers.a) second);
                return;
            case 13:
                com.inmobi.ads.controllers.d.B((com.inmobi.ads.controllers.d) first, (AdMetaInfo) second);
                return;
            case 14:
                com.inmobi.ads.controllers.e.n((com.inmobi.ads.controllers.e) first, (AdMetaInfo) second);
                return;
            case 15:
                com.inmobi.ads.controllers.e.l((com.inmobi.ads.controllers.e) first, (String) second);
                return;
            case 16:
                com.inmobi.media.b8.a((com.inmobi.media.b8) first, (com.inmobi.media.de) second);
                return;
            case 17:
                com.inmobi.media.e9.B((com.inmobi.media.e9) first, (AdMetaInfo) second);
                return;
            case 18:
                com.inmobi.media.g6.b((com.inmobi.media.g6) first, (String) second);
                return;
            case 19:
                com.inmobi.media.k6.a((com.inmobi.media.k6) first, (com.inmobi.media.h9) second);
                return;
            case 20: {
                CardEventActivity activity = (CardEventActivity) first;
                CardEventInfo eventInfo = (CardEventInfo) second;
                String eventKey = CardEventActivity.currentEventKey;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(eventInfo, "$eventInfo");
                View view = activity.ivCouponsTips;
                ViewGroup.LayoutParams layoutParams;
                if (view != null) {
                    layoutParams = view.getLayoutParams();
                } else {
                    layoutParams = null;
                }
                ViewGroup.MarginLayoutParams marginParams;
                // The margin adjustment applies only to ConstraintLayout parameters. Otherwise it
                // is skipped, but the visibility below is still set.
                if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                    marginParams = (ConstraintLayout.LayoutParams) layoutParams;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    // For example, at 2 px per dp, with a 40 px price view and a 30 px unlock-all
                    // view: (128 - 40 - 30) / 2 = 29, plus 40 for 20 dp, gives a bottom margin of
                    // -69.
                    float baseHeight = DisplayUtils.dpToPx(64.0f);
                    View priceView = activity.tvPrice;
                    if (priceView != null) {
                        float height = baseHeight - priceView.getHeight();
                        View unlockAllView = activity.tvUnlockAll;
                        if (unlockAllView != null) {
                            float height2 = (height - unlockAllView.getHeight()) / ((float) 2);
                            marginParams.bottomMargin = -((int) (DisplayUtils.dpToPx(20.0f) + height2));
                            View tipsView = activity.ivCouponsTips;
                            if (tipsView != null) {
                                tipsView.setLayoutParams(marginParams);
                            }
                        } else {
                            // An unset price or unlock-all view throws instead of skipping the
                            // adjustment.
                            Intrinsics.throwUninitializedPropertyAccessException("tvUnlockAll");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvPrice");
                        throw null;
                    }
                }
                View couponsTipsView = activity.ivCouponsTips;
                if (couponsTipsView != null) {
                    int couponMode = CouponFragment.MODE;
                    // The tip stays visible only when coupons are enabled, not every card is
                    // unlocked and the user is not premium. Reaching the premium check also
                    // requires billingViewModel to be assigned.
                    if (!CouponFragment.Companion.isEnabled(activity) || eventInfo.isAllUnlocked()) {
                        i = 0;
                    } else if (activity.billingViewModel != null) {
                        i = BillingUtils.isPremium(activity) ^ true ? 1 : 0;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                        throw null;
                    }
                    // 0 is View.VISIBLE and 8 is View.GONE.
                    couponsTipsView.setVisibility(i != 0 ? 0 : 8);
                    return;
                }
                return;
            }
            case 21: {
                TaskDetailDialogFragment taskDetailDialogFragment = (TaskDetailDialogFragment) first;
                PaintingTask paintingTask = (PaintingTask) second;
                int previewMode = TaskPreviewDefaults.MODE;
                Intrinsics.checkNotNullParameter(taskDetailDialogFragment, "this$0");
                String tag = TaskDetailDialogFragment.TAG;
                // The preview is reset before the animation for this task's id loads, so the new
                // animation starts from a cleared preview.
                taskDetailDialogFragment.resetPreview();
                taskDetailDialogFragment.loadAnimation(paintingTask.getId());
                if (DeviceFeatures.isTagVisible()) {
                    View tagView = taskDetailDialogFragment.tagLabel;
                    if (tagView != null) {
                        tagView.setVisibility(0);
                    }
                }
                // The watermark can show only when the device feature allows it, the user is not
                // subscribed and the fragment has not hidden it; every other path hides it below.
                if (!DeviceFeatures.isWatermarkDisabled()) {
                    BillingUtils billingViewModel = taskDetailDialogFragment.billingViewModel;
                    if (billingViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                        throw null;
                    } else if (!billingViewModel.isSubscribed() && !taskDetailDialogFragment.watermarkHidden) {
                        View waterMarkView = taskDetailDialogFragment.ivWaterMark;
                        if (waterMarkView != null) {
                            // Even when allowed, the watermark is hidden while a dismiss is
                            // pending.
                            waterMarkView.setVisibility(!taskDetailDialogFragment.pendingDismiss ? 0 : 8);
                            return;
                        }
                        // An unset ivWaterMark throws on both paths rather than being skipped.
                        Intrinsics.throwUninitializedPropertyAccessException("ivWaterMark");
                        throw null;
                    }
                }
                View waterMarkView = taskDetailDialogFragment.ivWaterMark;
                if (waterMarkView != null) {
                    waterMarkView.setVisibility(8);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("ivWaterMark");
                    throw null;
                }
            }
            case 22: {
                EventImageAdapter.ViewHolder holder = (EventImageAdapter.ViewHolder) first;
                String url = (String) second;
                int layoutId = EventImageAdapter.ViewHolder.LAYOUT_ID;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(url, "$url");
                // When the activity is finishing or destroyed, the image is not requested and the
                // view is left as it is.
                if (NetworkUtils.isUsable(holder.imageView.getContext())) {
                    ((RequestBuilder) ImageLoader.load(holder.imageView, url).override(holder.imageView.getWidth(), holder.imageView.getHeight())).into(holder.imageView);
                    return;
                }
                return;
            }
            // Cases 23 to 26 forward to Smaato SDK helpers; case 25 passes a Runnable and an
            // AtomicBoolean to a Threads helper.
            case 23:
                IntentLauncher.a((IntentLauncher) first, (Intent) second);
                return;
            case 24:
                SmaatoSdkRepository.m((SmaatoSdkRepository) first, (Consumer) second);
                return;
            case 25:
                Threads.c((Runnable) first, (AtomicBoolean) second);
                return;
            case 26:
                EventListenerNotifications.h((EventListenerNotifications) first, (Consumer) second);
                return;
            case 27: {
                ErrorCallback errorCallback = (ErrorCallback) first;
                ErrorInfo error = (ErrorInfo) second;
                // Only the error is null-checked; the callback is invoked directly.
                Intrinsics.checkNotNullParameter(error, "$error");
                errorCallback.call(error);
                return;
            }
            case 28: {
                DownloadListenerGroup listenerGroup = (DownloadListenerGroup) first;
                Download download = (Download) second;
                Intrinsics.checkNotNullParameter(listenerGroup, "this$0");
                Intrinsics.checkNotNullParameter(download, "$download");
                // Holding the group's lock keeps the listener list stable while it is walked, as
                // long as code that changes the list uses the same lock.
                synchronized (listenerGroup.lock) {
                    Iterator it = listenerGroup.listeners.iterator();
                    // The walk stops at the first listener whose notifyChanged returns true, so
                    // later listeners are not notified. The download object is checked but not
                    // passed to any listener.
                    while (it.hasNext() && !((DownloadObserver) it.next()).notifyChanged()) {
                    }
                    AnalyticsUnit analyticsUnit = AnalyticsUnit.UNIT;
                }
                return;
            }
            default:
                // Any id not listed above, not just the intended one, ends up in this Vungle
                // BaseAd handler.
                BaseAd.a((BaseAd) first, (VungleError) second);
                return;
        }
    }
}
