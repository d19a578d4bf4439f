/*
 * Routes a view click to one of many screen-specific handlers chosen by the index given at
 * construction, with the target object cast to the type that index expects. Many branches dismiss
 * a dialog, call an optional listener held by the target, and report an analytics event through
 * EventTrackerHolder.Reporter with a Bundle built by BundleFactory. The check-in branch launches
 * its activity through safedkStartActivity, and the last three branches hand the target and the
 * clicked view to static handlers on library views.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.CheckInActivity;
import com.norsalix.art.activity.Merchandise;
import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.norsalix.art.activity.fragment.BikiniGiftDialog;
import com.norsalix.art.activity.fragment.ConfirmRemoveWatermarkFragment;
import com.norsalix.art.activity.fragment.LocalTaskListFragment;
import com.norsalix.art.activity.fragment.LogoutDialog;
import com.norsalix.art.activity.fragment.NoticeDialogFragment;
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;
import com.norsalix.art.activity.fragment.PrincessEventFragment2;
import com.norsalix.art.activity.fragment.PromotionStoreDialog;
import com.norsalix.art.activity.fragment.RewardLoadingDialog;
import com.norsalix.art.activity.fragment.ShareCardDialog;
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;
import com.norsalix.art.activity.fragment.TipsDialog;
import com.norsalix.art.activity.fragment.UgcPreviewDialogFragment;
import com.norsalix.art.model.ConstellationInfo;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.SubscribeApi;
import com.norsalix.art.view.ConstellationsStarView;
import com.norsalix.art.view.ItemBannerAdapter;
import com.norsalix.art.view.PresetChallenge;
import com.norsalix.art.view.JourneyStageItemPopView;
import com.norsalix.art.view.JourneyStageItemView;
import com.norsalix.art.view.JourneyStageView;
import com.norsalix.art.view.SubscribeDesignerButton;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.HashSet;

import net.pubnative.lite.sdk.views.PNAPIContentInfoView;
import net.pubnative.lite.sdk.views.cta.HyBidCTAView;
import net.pubnative.lite.sdk.vpaid.vast.ViewControllerVast;

/**
 * One instance serves one button: index is fixed at construction and decides which cast is applied
 * to target, so pairing an index with an object of another type fails with a ClassCastException on
 * the first click. The constructor takes target first, then index.
 */
public final class ClickDispatcher4 implements View.OnClickListener{ public final int index; public final Object target; public ClickDispatcher4(Object target, int index) { this.index = index; this.target = target; }

    // The index selects which screen's click handling runs for the target.
    @Override
    public final void onClick(View view) {
        // Each case returns right after its work, so no case falls through into the next.
        switch (index){
            case 0:
                {
                    LocalTaskListFragment fragment = (LocalTaskListFragment) target;
                    fragment.openTaskList();
                    return;
                }
            case 1:
                {
                    LogoutDialog dialog = (LogoutDialog) target;
                    // The dialog is dismissed before the event is sent; dismissAllowingStateLoss
                    // lets this run even after the host has saved its state.
                    dialog.dismissAllowingStateLoss();
                    Bundle bundle = BundleFactory.bundleOf("btn", "close");
                    // The event carries btn=close plus the dialog's from value, so the report
                    // tells which entry point showed the window.
                    bundle.putString("from", dialog.getFrom());
                    EventTrackerHolder.Reporter.reportEvent(bundle, "Logout_Window_onClick");
                    return;
                }
            case 2:
                {
                    NoticeDialogFragment dialog = (NoticeDialogFragment) target;
                    dialog.dismissAllowingStateLoss();
                    return;
                }
            case 3:
                {
                    Fragment fragment = (PaintingTaskListContainerFragment) target;
                    FragmentActivity activity = fragment.getActivity();
                    // With no host activity the check-in screen is not opened, but the FAB click
                    // event below is still reported.
                    if (activity != null) {
                        Intent intent = new Intent(activity, CheckInActivity.class);
                        intent.putExtra("extra_from", "click");
                        safedkStartActivity(activity, intent);
                    }
                    EventTrackerHolder.Reporter.reportSimpleEvent("CheckinEvent_FAB_onClick");
                    return;
                }
            case 4:
                {
                    PrincessEventFragment2 fragment = (PrincessEventFragment2) target;
                    PrincessEventFragment2.GuideListener listener = fragment.guideListener;
                    // The guide listener is optional; when set, it is told about the go tap before
                    // the dialog closes.
                    if (listener != null) {
                        listener.onGoClick();
                    }
                    fragment.dismissAllowingStateLoss();
                    Bundle bundle = BundleFactory.bundleOf("button", "go");
                    EventTrackerHolder.Reporter.reportEvent(bundle, "PrincessEvent_GuideDialog_onClick");
                    return;
                }
            case 5:
                {
                    PromotionStoreDialog dialog = (PromotionStoreDialog) target;
                    Merchandise merchandise = MerchandiseRegistry.find("1.99usd_300diamonds");
                    // While a purchase is already in progress the tap is ignored entirely,
                    // including the analytics event, so repeated taps do not start a second
                    // purchase.
                    if (!dialog.isPurchasing) {
                        // A purchase starts only when the registry knows the 1.99usd_300diamonds
                        // product and its makePurchase flag is set; otherwise only the event is
                        // reported.
                        if (merchandise != null && merchandise.makePurchase) {
                            dialog.handlePurchase(new PurchaseRequest("1.99usd_300diamonds", "inapp", merchandise));
                        }
                        // The event name is built by StringBuilders.finish from the dialog's
                        // source and the _onClick suffix.
                        String eventName = StringBuilders.finish(new StringBuilder(), dialog.getSource(), "_onClick");
                        Bundle bundle = BundleFactory.bundleOf("btn", "1.99");
                        EventTrackerHolder.Reporter.reportEvent(bundle, eventName);
                    }
                    return;
                }
            case 6:
                {
                    BaseDialogFragment dialog = (ConfirmRemoveWatermarkFragment) target;
                    dialog.dismissAllowingStateLoss();
                    return;
                }
            case 7:
                {
                    RewardLoadingDialog dialog = (RewardLoadingDialog) target;
                    // The unlock click is logged before any callback runs.
                    dialog.logUnlockClick("watch");
                    RewardLoadingDialog.Listener callback = dialog.getListener();
                    // Without a listener nothing is triggered and the dialog is only dismissed.
                    if (callback != null) {
                        // An ad that is ready gets onRewardPrepared; otherwise, when
                        // canShowRewardAd allows it, the listener receives onRewardResult(true);
                        // if neither holds, no callback fires.
                        if (callback.isAdAvailable(false)) {
                            callback.onRewardPrepared();
                        } else if (dialog.canShowRewardAd(dialog, true)) {
                            callback.onRewardResult(true);
                        }
                    }
                    // Dismissal happens on every path through this branch, after the callbacks.
                    dialog.dismissAllowingStateLoss();
                    return;
                }
            case 8:
                {
                    ShareCardDialog dialog = (ShareCardDialog) target;
                    // The event is sent first, then the optional share listener runs, then the
                    // dialog closes.
                    Bundle bundle = BundleFactory.bundleOf("button", "share pictures only");
                    EventTrackerHolder.Reporter.reportEvent(bundle, "ShareCard_Page_onClick");
                    ShareListener listener = dialog.shareListener;
                    if (listener != null) {
                        listener.onSharePicturesOnly();
                    }
                    dialog.dismissAllowingStateLoss();
                    return;
                }
            case 9:
                {
                    BikiniGiftDialog dialog = (BikiniGiftDialog) target;
                    dialog.dismissAllowingStateLoss();
                    // onGetClick is a Kotlin Function0 callback; it is invoked only when set,
                    // after the dialog has already been dismissed.
                    kotlin.jvm.functions.Function0<AnalyticsUnit> onGetClick = dialog.onGetClick;
                    if (onGetClick != null) {
                        onGetClick.invoke();
                    }
                    Bundle bundle = BundleFactory.bundleOf("Button", "get");
                    EventTrackerHolder.Reporter.reportEvent(bundle, "BikiniEvent_GetGiftDialog_show");
                    return;
                }
            case 10:
                {
                    TaskDetailDialogFragment fragment = (TaskDetailDialogFragment) target;
                    // When the task is ready the tap starts it; otherwise the download starts only
                    // if the progress bar is at 0 or below, so taps during a running download do
                    // not restart it.
                    if (fragment.isReady) {
                        fragment.startTask();
                    } else {
                        ProgressBar bar = fragment.downloadProgressBar;
                        // For example, a progress of 35 means a download is underway and the tap
                        // does nothing.
                        if (bar.getProgress() <= 0) {
                            fragment.startDownload();
                        }
                    }
                    return;
                }
            case 11:
                {
                    UgcPreviewDialogFragment fragment = (UgcPreviewDialogFragment) target;
                    Activity activity = fragment.getActivity();
                    // Without a host activity the tap does nothing, not even the click event.
                    if (activity != null) {
                        AppCompatTextView tvProgress = fragment.tvProgress;
                        CharSequence text = tvProgress.getText();
                        // The mode is chosen by comparing the progress label with string
                        // resources: the download label starts a download, the play label confirms
                        // the preview, and any other text matches neither and only sends the click
                        // event.
                        if (Intrinsics.areEqual(text, fragment.getString(R.string.ugc_preview_download))) {
                            BaseBundle arguments = fragment.getArguments();
                            String id;
                            // Missing arguments or a missing key_id fall back to an empty id, so
                            // the view model factory never receives null.
                            if (arguments == null || (id = arguments.getString("key_id")) == null) {
                                id = "";
                            }
                            Application application = activity.getApplication();
                            PaintingViewModelFactory factory = new PaintingViewModelFactory(application, id);
                            // The view model comes from a ViewModelProvider scoped to the fragment
                            // and is stored in downloadViewModel; the current value of its
                            // downloadProgress is itself used as LiveData and observed with the
                            // fragment as lifecycle owner.
                            LiveData value = (MutableLiveData) (fragment.downloadViewModel = new ViewModelProvider(fragment, factory).get(PaintingViewModel.class)).downloadProgress
                                    .getValue();
                            // When that value is null no observer is attached.
                            if (value != null) {
                                value.observe(fragment, new MultiObserver(fragment, 11));
                            }
                        } else if (Intrinsics.areEqual(text, fragment.getString(R.string.ugc_preview_play))) {
                            UgcPreviewDialogFragment.Listener listener = fragment.listener;
                            if (listener != null) {
                                listener.onPreviewConfirmed();
                            }
                            // The listener is told before the dialog is dismissed.
                            fragment.dismissAllowingStateLoss();
                        }
                        // The click event is sent in both modes, and also when the label matches
                        // neither.
                        fragment.sendClickEvent("download&play");
                    }
                    return;
                }
            case 12:
                {
                    OnboardingDialog dialog = (OnboardingDialog) target;
                    ViewPager pager = dialog.pager;
                    // The pager is treated as two pages: a tap on page 1 completes the dialog, a
                    // tap on any other page smooth-scrolls to page 1, so from page 0 the first tap
                    // advances and the second completes.
                    if (pager.getCurrentItem() == 1) {
                        dialog.complete();
                    } else {
                        dialog.pager.setCurrentItem(1, true);
                    }
                    return;
                }
            case 13:
                {
                    BaseDialogFragment dialog = (TipsDialog) target;
                    dialog.dismissAllowingStateLoss();
                    return;
                }
            case 14:
                {
                    DialogActions actions = (DialogActions) target;
                    actions.callback.onClose();
                    return;
                }
            case 15:
                {
                    RewardDialog dialog = (RewardDialog) target;
                    RewardDialog.Listener listener = dialog.listener;
                    if (listener != null) {
                        listener.onAction();
                    }
                    return;
                }
            case 16:
                {
                    ConstellationsStarView starView = (ConstellationsStarView) target;
                    ConstellationInfo.Companion companion = ConstellationInfo.Companion;
                    // Once every constellation is redeemed the tap does nothing.
                    if (!companion.getConstellationInfo().isAllRedeemed()) {
                        // When hasEnoughStar(400) holds, 400 stars are consumed first, then the
                        // listener collects and the open button is refreshed; otherwise no stars
                        // are taken and the listener is asked to show an ad instead.
                        if (companion.getConstellationInfo().hasEnoughStar(400)) {
                            companion.getConstellationInfo().consumeStar(400);
                            ConstellationsStarView.Listener listener = starView.listener;
                            if (listener != null) {
                                listener.onCollect();
                            }
                            starView.refreshOpenButton();
                        } else {
                            ConstellationsStarView.Listener listener = starView.listener;
                            if (listener != null) {
                                listener.onWatchAd();
                            }
                        }
                    }
                    return;
                }
            case 17:
                {
                    // The target is a DailyTaskAdapter used through its PaintingListAdapter type;
                    // a header click reaches its item listener when one is set.
                    PaintingListAdapter adapter = (DailyTaskAdapter) target;
                    PaintingListAdapter.ItemClickListener listener = adapter.getListener();
                    if (listener != null) {
                        listener.onHeaderClick();
                    }
                    return;
                }
            case 18:
                {
                    JourneyStageView stageView = (JourneyStageView) target;
                    JourneyStageItemView itemView;
                    // Only clicks on a JourneyStageItemView are handled; any other view leaves the
                    // stage unchanged.
                    if (view instanceof JourneyStageItemView) {
                        itemView = (JourneyStageItemView) view;
                    } else {
                        itemView = null;
                    }
                    if (itemView != null) {
                        PresetChallenge journeyStageInfo = itemView.getJourneyStageInfo();
                        if (journeyStageInfo != null) {
                            // Pop views are numbered from 1 in list order; the one whose number
                            // equals the clicked stage's number is shown (0 is View.VISIBLE) and
                            // every other is hidden (8 is View.GONE). For stage number 2 and three
                            // pop views, the first and third are hidden and the second shown.
                            int position = 0;
                            for (Object o : stageView.popViews) {
                                int stageNumber = position + 1;
                                View popView = (JourneyStageItemPopView) o;
                                int visibility;
                                if (journeyStageInfo.number == stageNumber) {
                                    // The theme click event is reported only for the matching pop
                                    // view, so once per tap when the stage number lies within the
                                    // pop view count and never otherwise.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("themeName", journeyStageInfo.title);
                                    EventTrackerHolder.Reporter.reportEvent(bundle, "HalloweenJourney_Theme_onClick");
                                    visibility = 0;
                                } else {
                                    visibility = 8;
                                }
                                popView.setVisibility(visibility);
                                position = stageNumber;
                            }
                        }
                        // The badge is hidden on every click from an item view, even when it
                        // carries no stage info.
                        itemView.badgeView.setVisibility(8);
                    }
                    return;
                }
            case 19:
                {
                    NoDataViewHolder holder = (NoDataViewHolder) target;
                    // The no-data view's action goes to the adapter's listener when one is set.
                    PaintingTaskAdapter.OnActionListener listener = holder.onActionListener;
                    if (listener != null) {
                        listener.onAction();
                    }
                    return;
                }
            case 20:
                {
                    GroupListAdapter.BannerListener listener = (GroupListAdapter.BannerListener) target;
                    // A null target is allowed here: casting null succeeds and the click is then
                    // ignored.
                    if (listener != null) {
                        listener.onBannerClick();
                    }
                    return;
                }
            case 21:
                {
                    ItemBannerAdapter.ClickListener listener = (ItemBannerAdapter.ClickListener) target;
                    if (listener != null) {
                        listener.onBannerItemClick();
                    }
                    return;
                }
            case 22:
                {
                    View.OnClickListener listener = (View.OnClickListener) target;
                    // The click is forwarded with the same view to the wrapped listener.
                    listener.onClick(view);
                    return;
                }
            case 23:
                {
                    SubscribeDesignerButton button = (SubscribeDesignerButton) target;
                    String designerId = button.designerId;
                    // Without a designer id the saved set and the server are left alone, but the
                    // button is still refreshed.
                    if (designerId != null) {
                        Context context = button.getContext();
                        HashSet set = SetPrefsKt.getStringSet(context, "prefSubscribeDesignerIdSet");
                        // The id is removed from the stored subscription set only if present, and
                        // the set is written back only in that case.
                        if (CollectionsKt.contains(set, button.designerId)) {
                            set.remove(designerId);
                            Context context1 = button.getContext();
                            SetPrefsKt.putStringSet(context1, "prefSubscribeDesignerIdSet", set);
                        }
                        String currentId = button.designerId;
                        // The id is read again before the request, which sends the device's user
                        // id together with this designer id.
                        if (currentId != null) {
                            Context context1 = button.getContext();
                            String userId = DeviceUtils.getUserId(context1);
                            LogUtils.debug("SubscribeDesignerButton", "requestUnsubscribe " + userId + " " + currentId);
                            SubscribeApi api;
                            // The API client is obtained while holding the RequestManager class
                            // lock, the same lock any other code synchronizing on
                            // RequestManager.class uses.
                            synchronized (RequestManager.class) {
                                api = RequestManager.getSubscribeApi();
                            }
                            // The unsubscribe call is enqueued asynchronously and its result goes
                            // to SubscribeResultCallback tagged requestUnsubscribe; the local set
                            // has already been changed before any reply arrives.
                            api.unsubscribe(userId, currentId).enqueue(new SubscribeResultCallback("requestUnsubscribe"));
                        }
                    }
                    // The refresh runs right away, before the server replies.
                    button.refresh();
                    return;
                }
            // These branches pass the target and the clicked view to static handlers on the
            // library views.
            case 24: PNAPIContentInfoView.a((PNAPIContentInfoView) target, view); return;
            case 25: HyBidCTAView.a((HyBidCTAView) target, view); return;
            // Any index outside 0 to 25 lands here, so the target must then be a
            // ViewControllerVast.
            default: ViewControllerVast.a((ViewControllerVast) target, view); return;
        }
    }

    // Starts the activity through SafeDK's brand safety click detection.
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns quietly after the log line, without starting anything.
        if (intent == null) {
            return;
        }
        // Click detection runs on the intent before the activity is started.
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }
}
