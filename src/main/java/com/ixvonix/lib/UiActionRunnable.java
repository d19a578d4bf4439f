/*
 * Runs one deferred action on a stored target, chosen by opcode, so a single Runnable class can be
 * posted for unrelated UI, ad-SDK and download-client work. run casts the target to the type its
 * opcode expects. It then either passes the target to a static method of that type or does the
 * work inline, such as shrinking a button, scrolling a list, dismissing a dialog or reporting
 * active downloads. Opcodes 0 to 28 have their own cases, and any other opcode reaches the
 * default.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.renlarix.sdk.internal.AdRefresher;
import com.renlarix.sdk.mraid.MraidAdRendererContainer;
import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.activity.fragment.ActionDialogFragment;
import com.norsalix.art.activity.fragment.AutoDismissDialogFragment;
import com.norsalix.art.activity.fragment.RewardLoadingDialog;
import com.norsalix.art.model.LoadingAnimationItem;
import com.norsalix.art.view.KeepPaintingView;
import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler;
import com.smaato.sdk.core.dnsbasedresource.VersionBasedDnsResourceCache;
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver;
import com.smaato.sdk.rewarded.view.RewardedAdDelegate;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.vungle.ads.BannerAd;
import com.vungle.ads.BannerAd$adPlayCallback$1;
import com.vungle.ads.BaseFullscreenAd;
import com.vungle.ads.BaseFullscreenAd$play$2;
import com.vungle.ads.NativeAd;
import com.vungle.ads.NativeAd$adPlayCallback$1;
import com.vungle.ads.internal.BannerAdImpl;
import com.vungle.ads.internal.BannerAdImpl$adPlayCallback$1;
import com.vungle.ads.internal.presenter.MRAIDPresenter;

import io.bidmachine.media3.exoplayer.drm.DefaultDrmSession;
import io.bidmachine.media3.exoplayer.drm.DefaultDrmSessionManager;
import io.bidmachine.media3.exoplayer.scheduler.RequirementsWatcher;
import io.bidmachine.media3.ui.LegacyPlayerControlView;
import io.bidmachine.rendering.ad.fullscreen.FullScreenAd;
import io.bidmachine.rendering.ad.view.AdView;

public final class UiActionRunnable implements Runnable {
    public final int opcode;
    /**
     * Its runtime type must match the cast in the case for opcode; otherwise run throws
     * ClassCastException.
     */
    public final Object target;

    /**
     * One instance runs one fixed action, so posting it again repeats that action on the same
     * target.
     */
    public UiActionRunnable(Object target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only case 5 uses params; starting it at null lets that case skip the write when the
        // button is gone.
        ViewGroup.LayoutParams params = null;
        switch (this.opcode) {
            // Opcodes outside 0 to 28, negatives included, land here. This case and cases 0, 1, 10
            // to 13, 15 and 17 to 28 only cast the target and call one static method, so their
            // behavior lives in that method.
            default: {
                io.bidmachine.rendering.internal.adform.video.a.g((io.bidmachine.rendering.internal.adform.video.a)this.target);
                return;
            }
            case 28: {
                io.bidmachine.rendering.internal.adform.html.a.f((io.bidmachine.rendering.internal.adform.html.a)this.target);
                return;
            }
            case 27: {
                AdView.l((AdView)this.target);
                return;
            }
            case 26: {
                FullScreenAd.k((FullScreenAd)this.target);
                return;
            }
            case 25: {
                LegacyPlayerControlView.a((LegacyPlayerControlView)this.target);
                return;
            }
            case 24: {
                RequirementsWatcher.c.b((RequirementsWatcher.c)this.target);
                return;
            }
            case 23: {
                DefaultDrmSessionManager.f.a((DefaultDrmSession)this.target);
                return;
            }
            case 22: {
                PendingTask.execute((PendingTask)this.target);
                return;
            }
            case 21: {
                MRAIDPresenter.b((MRAIDPresenter)this.target);
                return;
            }
            case 20: {
                BannerAdImpl$adPlayCallback$1.f((BannerAdImpl)this.target);
                return;
            }
            case 19: {
                NativeAd$adPlayCallback$1.c((NativeAd)this.target);
                return;
            }
            case 18: {
                BaseFullscreenAd$play$2.e((BaseFullscreenAd)this.target);
                return;
            }
            case 17: {
                BannerAd$adPlayCallback$1.e((BannerAd)this.target);
                return;
            }
            case 16: {
                ((IUnityAdsInitializationListener)this.target).onInitializationComplete();
                return;
            }
            case 15: {
                BiddingBaseManager.a((BiddingBaseManager)this.target);
                return;
            }
            case 14: {
                FetchClient client = (FetchClient)this.target;
                // The target must be a FetchClient; the flags computed below reflect the download
                // handler's state when this runs, not when it was posted.
                Intrinsics.checkNotNullParameter(client, "this$0");
                // only acquires and releases the client lock
                synchronized (client.lock) {
                }
                // Reads hasActiveDownloads once with true and once with false on this thread, then
                // posts both results in an ActiveStateRunnable to uiHandler.
                boolean bl3 = client.downloadHandler.hasActiveDownloads(true);
                boolean bl4 = client.downloadHandler.hasActiveDownloads(false);
                client.uiHandler.post(new ActiveStateRunnable(client, bl3, bl4));
                return;
            }
            case 13: {
                RewardedAdDelegate.p((RewardedAdDelegate)this.target);
                return;
            }
            case 12: {
                ViewVisibilityObserver.c((ViewVisibilityObserver)this.target);
                return;
            }
            case 11: {
                VersionBasedDnsResourceCache.b((VersionBasedDnsResourceCache)this.target);
                return;
            }
            case 10: {
                AppBackgroundAwareHandler.b((AppBackgroundAwareHandler)this.target);
                return;
            }
            case 9: {
                KeepPaintingView keepPaintingView = (KeepPaintingView)this.target;
                Intrinsics.checkNotNullParameter(keepPaintingView, "this$0");
                KeepPaintingView.applyPendingUpdate(keepPaintingView);
                return;
            }
            case 8: {
                ((ValueAnimator)this.target).start();
                return;
            }
            case 7: {
                LoadingAnimationItem loadingAnimationItem = (LoadingAnimationItem)this.target;
                Intrinsics.checkNotNullParameter(loadingAnimationItem, "$loadingAnimationItem");
                // Marks the item as able to hide its loading, then fires the pending hide listener
                // once and clears it, so a repeated run finds null and skips the call.
                loadingAnimationItem.setCanHideLoading(true);
                Function0<AnalyticsUnit> hideLoadingListener = loadingAnimationItem.getHideLoadingListener();
                if (hideLoadingListener != null) {
                    hideLoadingListener.invoke();
                }
                loadingAnimationItem.setHideLoadingListener(null);
                return;
            }
            case 6: {
                ActionDialogFragment actionDialogFragment = (ActionDialogFragment)this.target;
                String tag = ActionDialogFragment.TAG;
                Intrinsics.checkNotNullParameter(actionDialogFragment, "this$0");
                actionDialogFragment.update();
                return;
            }
            case 5: {
                // Shrinks the ad ticket button by 10 dp in pixels; for example, if dpToPx gives 20
                // px, a 120 px height becomes 100 px. It returns early when the button or its
                // layout params are missing.
                RewardLoadingDialog rewardLoadingDialog = (RewardLoadingDialog)this.target;
                String tag = RewardLoadingDialog.Companion.getTAG();
                Intrinsics.checkNotNullParameter(rewardLoadingDialog, "this$0");
                View view = rewardLoadingDialog.useAdTicketButton;
                if (view == null) {
                    return;
                }
                ViewGroup.LayoutParams layoutParams;
                if ((layoutParams = view.getLayoutParams()) == null) {
                    return;
                }
                int height = layoutParams.height;
                // The button field is read again before writing; if it became null in between,
                // params stays null and the write is skipped.
                view = rewardLoadingDialog.useAdTicketButton;
                if (view != null) {
                    params = view.getLayoutParams();
                }
                if (params != null) {
                    params.height = height - MathUtils.roundToInt(DisplayUtils.dpToPx(10.0f));
                }
                if ((view = rewardLoadingDialog.useAdTicketButton) == null) return;
                // requestLayout is needed because changing params.height alone does not start a
                // new layout pass.
                view.requestLayout();
                return;
            }
            case 4: {
                AutoDismissDialogFragment dialog = (AutoDismissDialogFragment)this.target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // dismissAllowingStateLoss lets this run even after the host has saved its state,
                // where a plain dismiss would throw.
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 3: {
                ThemeDetailActivity themeDetailActivity = (ThemeDetailActivity)this.target;
                Intrinsics.checkNotNullParameter(themeDetailActivity, "this$0");
                // A null list view is treated as uninitialized late state. Intrinsics.throwUninitializedPropertyAccessException throws, so
                // the trailing throw null is never reached.
                RecyclerView rvTaskList = themeDetailActivity.rvTaskList;
                if (rvTaskList != null) {
                    rvTaskList.smoothScrollToPosition(0);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
                throw null;
            }
            case 2: {
                DeveloperActivity developerActivity = (DeveloperActivity)this.target;
                Intrinsics.checkNotNullParameter(developerActivity, "this$0");
                // Gets FirebaseMessaging for the default FirebaseApp under the class lock, calls
                // messaging.c(), and attaches a success listener that wraps a TokenResultHandler
                // for the activity.
                try {
                    Object messagingStore = FirebaseMessaging.n;
                    FirebaseMessaging messaging;
                    synchronized (FirebaseMessaging.class) {
                        messaging = FirebaseMessaging.getInstance(com.google.firebase.FirebaseApp.getInstance());
                    }
                    Task task = messaging.c();
                    TokenResultHandler resultHandler = new TokenResultHandler(developerActivity);
                    // Only success is observed, so a failed task leaves no trace here.
                    task.addOnSuccessListener(new CallbackAdapter(resultHandler, 9));
                }
                catch (Exception exception) {
                    // Catching keeps setup failures, such as FirebaseApp.getInstance throwing when
                    // no default app exists, from escaping run; they are printed and otherwise
                    // ignored.
                    exception.printStackTrace();
                }
                return;
            }
            case 1: {
                MraidAdRendererContainer.d((MraidAdRendererContainer)this.target);
                return;
            }
            case 0: {
                AdRefresher.a((AdRefresher)this.target);
                return;
            }
        }
    }
}
