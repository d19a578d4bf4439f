/*
 * Adapts one object, fixed at construction, to many callback interfaces from ads, player, consent,
 * networking and UI libraries. A single class can then be registered wherever a small callback is
 * needed. Each callback casts parent to the type it expects, so an instance must only serve
 * callbacks that match its parent, or a ClassCastException follows. Only onRefresh(), invoke,
 * onDefaultDisplayChanged and test branch on kind; the other methods ignore it. Most methods
 * either act on the parent directly or pass it, with the callback's arguments, to a static helper.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.OnAdInspectorClosedListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.maticoo.sdk.utils.device.AdvertisingIdClient;
import com.maticoo.sdk.utils.device.DeviceUtil;
import com.renlarix.sdk.vast.VastAdRenderer;
import com.renlarix.videoplayer.controller.ExternalFullscreenControlBridge;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.activity.fragment.DailyBadgeFragment;
import com.norsalix.art.activity.fragment.DailyModuleFragment;
import com.norsalix.art.activity.fragment.GetBadgeRewardDialog;
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.model.ItemDailyAchieveInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.ResourceStatus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smaato.sdk.core.appconfigcheck.AppConfigChecker;
import com.smaato.sdk.core.network.ConnectionStatusWatcher;
import com.smaato.sdk.core.network.NetworkStateMonitor;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.buildlight.VastResult;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.tracking.VastEventTracker;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.text.CueGroup;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.media3.exoplayer.video.VideoFrameReleaseHelper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;

import net.pubnative.lite.sdk.TopicManager;
import net.pubnative.lite.sdk.interstitial.activity.VastInterstitialActivity;
import net.pubnative.lite.sdk.provider.TopicProvider;
import net.pubnative.lite.sdk.vpaid.BackButtonClickabilityListener;

/**
 * Forwards many unrelated callbacks to the object it was created with; {@code kind}
 * selects the behaviour where one callback method serves several uses.
 */
public final class ObjectBoundListener implements OnSuccessListener, ListenerRegistry.Event, FrameReleaseHelper.DisplayHelper.Listener, BundleReceiver, SuccessContinuation,
        AdvertisingIdClient.OnGetGaidListener, ExternalFullscreenControlBridge, OnAdInspectorClosedListener, OnItemClickHandler,
        SwipeRefreshLayout.OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnRefreshListener, ConsentInformation.OnConsentInfoUpdateFailureListener, OnRefreshStateListener, StreamWriter,
        Predicate, ConnectionStatusWatcher.Callback, NonNullConsumer, ListenerSet.Event,
        VideoFrameReleaseHelper.DisplayHelper.Listener, TopicProvider.Callback, BackButtonClickabilityListener {
    /**
     * Used only inside the switching callbacks. 12 picks the badge refresh; 1, 2, 3, 23 and 24
     * pick player events; 4 picks the frame release helper; 18 picks the app config check. Any
     * other value takes each switch's default.
     */
    public final int kind;
    /**
     * Target of every callback; its runtime type must match what the invoked callback casts it to.
     */
    public final Object parent;

    public ObjectBoundListener(Object obj, int i) {
        this.kind = i;
        this.parent = obj;
    }

    @Override
    public final void onRefresh(RefreshLayout smartRefreshLayout) {
        // Reloads the library task list only while the container fragment is attached to an
        // activity; a detached fragment makes the call a no-op.
        PaintingTaskListContainerFragment libraryFragment = (PaintingTaskListContainerFragment) this.parent;
        int position = PaintingTaskListContainerFragment.Companion.getSelectedTabPosition();
        Intrinsics.checkNotNullParameter(libraryFragment, "");
        Intrinsics.checkNotNullParameter(smartRefreshLayout, "");
        FragmentActivity activity = libraryFragment.getActivity();
        if (activity != null) {
            // The view model is only checked here, not used. If it was never set, the call throws
            // instead of loading.
            if (libraryFragment.libraryTaskListViewModel != null) {
                LibraryTaskRepository.instance.load(activity, true, false);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("libraryTaskListViewModel");
                throw null;
            }
        }
    }

    @Override
    public final void subscribe(TaskObservable.Emitter emitter) {
        // Resets the brief's resource status to None, then completes the emitter at once with no
        // items and no error path.
        PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) this.parent;
        Intrinsics.checkNotNullParameter(paintingTaskBrief, "$taskBrief");
        TaskResourceManager manager = TaskResourceManager.INSTANCE;
        TaskResourceManager.setResourceStatus(paintingTaskBrief, ResourceStatus.None);
        emitter.onComplete();
    }

    @Override
    public final void onRefreshLayout(RefreshLayout refreshHost) {
        PaintingTaskListFragment paintingTaskListFragment = (PaintingTaskListFragment) this.parent;
        String str = PaintingTaskListFragment.TAG;
        Intrinsics.checkNotNullParameter(paintingTaskListFragment, "");
        Intrinsics.checkNotNullParameter(refreshHost, "");
        ResourceStatus2 resourceStatus2 = paintingTaskListFragment.getLoadStatus();
        ResourceStatus2 resourceStatus22 = ResourceStatus2.SUCCESS;
        // Ends the pull-to-refresh only once loading has settled. SUCCESS finishes it as
        // successful and ERROR as failed. Any other status leaves the refresh indicator running
        // for a later call.
        if (resourceStatus2 == resourceStatus22 || resourceStatus2 == ResourceStatus2.ERROR) {
            // For a settled status, refreshHost must be a SmartRefreshLayout, or this cast fails.
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) refreshHost;
            smartRefreshLayout.finishRefresh(resourceStatus2 == resourceStatus22);
        }
    }

    @Override
    public final void deliver(Bundle bundle) {
        ((SavedStateOwner) this.parent).delegate.deliver(bundle);
    }

    @Override
    public final void onItemClick(BaseQuickAdapter itemAdapter, View view, int i) {
        // Handles a tap on a daily achievement badge. The click is reported before any branch, and
        // the outcome then depends on progress against the badge's total.
        DailyAchieveAdapter dialog = (DailyAchieveAdapter) this.parent;
        Intrinsics.checkNotNullParameter(dialog, "");
        Intrinsics.checkNotNullParameter(view, "view");
        // i indexes the adapter data directly, so a position outside it throws.
        ItemDailyAchieveInfo itemDailyAchieveInfo = (ItemDailyAchieveInfo) dialog.getData().get(i);
        Context appContext = EventTrackerHolder.appContext;
        Bundle params = BundleFactory.bundleOf("button", "Badge");
        AnalyticsUnit unit = AnalyticsUnit.UNIT;
        EventTrackerHolder.Reporter.reportEvent(params, "Daily_Calendar_GuideDialog_onClick");
        // Progress at or above the total means the badge is earned. With total 7, progress 7 takes
        // the claim path, and progress 5 falls through to the tip toast at the end.
        if (dialog.currentProgress >= itemDailyAchieveInfo.getTotal()) {
            // A badge already claimed only shows a toast.
            if (itemDailyAchieveInfo.getFinished()) {
                int duration = ToastHelper.DEFAULT_DURATION;
                Context context = dialog.getContext();
                String string = dialog.getContext().getString(R.string.toast_already_get_daily_achieve_badge);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026_get_daily_achieve_badge)");
                ToastHelper.Companion.makeText(context, string, 1).show();
                return;
            }
            FragmentManager fragmentManager = dialog.fragmentManager;
            // Without a fragment manager the click does nothing further.
            if (fragmentManager != null) {
                int style = GetBadgeRewardDialog.DEFAULT_STYLE;
                String title = itemDailyAchieveInfo.getTitle();
                int badgeResId = itemDailyAchieveInfo.getBadgeResId();
                Intrinsics.checkNotNullParameter(title, "badgeName");
                GetBadgeRewardDialog rewardDialog = new GetBadgeRewardDialog();
                Bundle bundle = new Bundle();
                bundle.putString("badgeName", title);
                bundle.putInt("badgeIconResId", badgeResId);
                rewardDialog.setArguments(bundle);
                // Back presses and outside taps do not dismiss the reward dialog.
                rewardDialog.setCancelable(false);
                rewardDialog.show(fragmentManager, "GetBadgeRewardDialog");
                return;
            }
            return;
        }
        int duration = ToastHelper.DEFAULT_DURATION;
        Context context = dialog.getContext();
        String string = dialog.getContext().getString(R.string.toast_get_daily_achieve_badge_tip);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026_daily_achieve_badge_tip)");
        ToastHelper.Companion.makeText(context, string, 1).show();
    }

    @Override
    public final void onRefresh() {
        // Kind 12 refreshes the daily badge view model; every other kind refreshes the daily
        // module.
        switch (this.kind) {
            case 12:
                DailyBadgeFragment dailyBadgeFragment = (DailyBadgeFragment) this.parent;
                String str = DailyBadgeFragment.TAG;
                Intrinsics.checkNotNullParameter(dailyBadgeFragment, "");
                dailyBadgeFragment.getDailyBadgeViewModel().refresh();
                return;
            default:
                DailyModuleFragment dailyModuleFragment = (DailyModuleFragment) this.parent;
                String str2 = DailyModuleFragment.TAG;
                Intrinsics.checkNotNullParameter(dailyModuleFragment, "");
                // With daily reset on, the adapter's cached items are cleared before the view
                // model refresh. An adapter that was never set throws.
                if (DeviceFeatures.isDailyResetEnabled()) {
                    DailyTaskAdapter dailyTaskAdapter = dailyModuleFragment.paintingTaskAdapter;
                    if (dailyTaskAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
                        throw null;
                    }
                    dailyTaskAdapter.getCachedItems().clear();
                }
                dailyModuleFragment.getViewModel().refresh();
                Context appContext = EventTrackerHolder.appContext;
                // The refresh is reported as an analytics event after it has been requested.
                EventTrackerHolder.Reporter.reportSimpleEvent("NoData_Refresh_onCreate");
                return;
        }
    }

    @Override
    public final void onAdInspectorClosed(AdInspectorError adInspectorError) {
        DeveloperActivity developerActivity = (DeveloperActivity) this.parent;
        boolean enabled = DeveloperActivity.isDebugMode;
        Intrinsics.checkNotNullParameter(developerActivity, "");
        // A null error shows nothing. Otherwise code and message are joined with a space, so code
        // 1 with message "Timeout" shows "1 Timeout".
        if (adInspectorError != null) {
            int duration = ToastHelper.DEFAULT_DURATION;
            ToastHelper.Companion.makeText(developerActivity, adInspectorError.getCode() + " " + adInspectorError.getMessage(), 0).show();
        }
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        ConsentManager.OnConsentGatheringCompleteListener listener = (ConsentManager.OnConsentGatheringCompleteListener) this.parent;
        Intrinsics.checkNotNullParameter(listener, "$onConsentGatheringCompleteListener");
        // A consent update failure still completes consent gathering, and the error is passed on
        // to the listener.
        listener.onConsentGatheringComplete(formError);
    }

    @Override
    public final Task then(Object obj) {
        com.google.firebase.remoteconfig.internal.a.a_2 response = (com.google.firebase.remoteconfig.internal.a.a_2) this.parent;
        com.google.firebase.remoteconfig.internal.ConfigContainer container = (com.google.firebase.remoteconfig.internal.ConfigContainer) obj;
        int[] values = com.google.firebase.remoteconfig.internal.a.k;
        // Ignores the continuation input and returns an already completed Task holding the parent,
        // so the chain continues with that value.
        return Tasks.forResult(response);
    }

    @Override
    public final void invoke(Object listener) {
        // Kind 1 reports loading through both loading callbacks with the same value. Kind 2 sends
        // the outer player's metadata as read at dispatch time. Kind 3 only null-checks the
        // listener. Kinds 23, 24 and any others hand parent and listener to static helpers.
        switch (this.kind) {
            case 1:
                PlayerPlaybackInfo snapshot = (PlayerPlaybackInfo) this.parent;
                PlayerEventSource.Listener listener2 = (PlayerEventSource.Listener) listener;
                int mode = PlayerImpl.DEFAULT_MODE;
                listener2.onLoadingChanged(snapshot.isLoading);
                listener2.onIsLoadingChanged(snapshot.isLoading);
                return;
            case 2:
                PlayerImpl.InnerListener innerListener = (PlayerImpl.InnerListener) this.parent;
                ((PlayerEventSource.Listener) listener).onMediaMetadataChanged(innerListener.this$0.mediaMetadata);
                return;
            case 3:
                ((AdCallback) listener).getClass();
                return;
            case 23:
                io.bidmachine.media3.exoplayer.a.g((PlayerPlaybackInfo) this.parent, (Player.Listener) listener);
                return;
            case 24:
                io.bidmachine.media3.exoplayer.a.c.c((CueGroup) this.parent, (Player.Listener) listener);
                return;
            default:
                DefaultAnalyticsCollector.M((AnalyticsListener.EventTime) this.parent, (AnalyticsListener) listener);
                return;
        }
    }

    @Override
    public final void onDefaultDisplayChanged(Display display) {
        // Kind 4 recomputes vsync timing on FrameReleaseHelper; other kinds delegate to
        // VideoFrameReleaseHelper.
        switch (this.kind) {
            case 4:
                FrameReleaseHelper helper = (FrameReleaseHelper) this.parent;
                helper.getClass();
                if (display != null) {
                    // Frame period in nanoseconds, truncated: a 60 Hz display gives 1e9 / 60 =
                    // 16,666,666 ns. The offset is 80% of that, 16,666,666 * 80 / 100 = 13,333,332
                    // ns, with the multiplication done first to keep precision.
                    long refreshRate = (long) (1.0E9d / display.getRefreshRate());
                    helper.vsyncDurationNs = refreshRate;
                    helper.vsyncOffsetNs = (refreshRate * 80) / 100;
                    return;
                }
                // Without a display, both fields are overwritten with the same fixed constant, so
                // neither keeps its previous value.
                android.util.Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
                helper.vsyncDurationNs = -9223372036854775807L;
                helper.vsyncOffsetNs = -9223372036854775807L;
                return;
            default:
                VideoFrameReleaseHelper.a((VideoFrameReleaseHelper) this.parent, display);
                return;
        }
    }

    @Override
    public final void accept(Object obj) {
        ((BlockingQueue) this.parent).add((VastResult) obj);
    }

    @Override
    public final void onBackButtonClickable() {
        // This and the following five callbacks carry no logic of their own; each passes the
        // parent and its arguments to one static helper.
        VastInterstitialActivity.e((VastInterstitialActivity) this.parent);
    }

    @Override
    public final void onConnectionStateChanged() {
        NetworkStateMonitor.c((NetworkStateMonitor) this.parent);
    }

    @Override
    public final void onFullscreenChangeStarted(boolean z, kotlin.jvm.functions.Function0 function) {
        VastAdRenderer.d((VastAdRenderer) this.parent, z, function);
    }

    @Override
    public final void onGetGaid(String str) {
        DeviceUtil.b((DeviceUtil.OnInitDeviceListener) this.parent, str);
    }

    @Override
    public final void onResult(List list) {
        TopicManager.a((TopicManager) this.parent, list);
    }

    @Override
    public final void onSuccess(Object obj) {
        com.chartboost.sdk.impl.w1.a((Function1) this.parent, obj);
    }

    @Override
    public final boolean test(Object obj) {
        // Kind 18 checks a class with the app config checker; any other kind checks a tracking
        // entry with the VAST event tracker.
        switch (this.kind) {
            case 18:
                return AppConfigChecker.b((AppConfigChecker) this.parent, (Class) obj);
            default:
                return VastEventTracker.c((VastEventTracker) this.parent, (Tracking) obj);
        }
    }
}
