/*
 * Routes clicks from many screens through one View.OnClickListener. Each instance pairs a target
 * object with an int action code. onClick switches on the code, casts the target to the type that
 * code expects, and runs that screen's handler. Many branches call a listener or callback held by
 * the target when one is set, dismiss a dialog, and report an analytics event through
 * EventTrackerHolder.Reporter. Whoever builds the dispatcher must pair the code with the right
 * target type, or the cast fails only when the view is clicked. A static helper at the end logs
 * and starts an activity for code 13.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.AddWidgetActivity;
import com.norsalix.art.activity.fragment.BaseActivityDialog;
import com.norsalix.art.activity.fragment.BikiniGiftDialog;
import com.norsalix.art.activity.fragment.BikiniVideoDialog;
import com.norsalix.art.activity.fragment.LuckyBoxDialog;
import com.norsalix.art.activity.fragment.NewsModuleGuideDialog;
import com.norsalix.art.activity.fragment.OpenGiftDialogFragment;
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;
import com.norsalix.art.activity.fragment.PrincessEventFragment;
import com.norsalix.art.activity.fragment.PrincessEventFragment2;
import com.norsalix.art.activity.fragment.SimpleDialogFragment;
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;
import com.norsalix.art.activity.fragment.UgcPreviewDialogFragment;
import com.norsalix.art.activity.fragment.WidgetGuideDialog;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.GifInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.RankingItem;
import com.norsalix.art.view.AchievementReturnDayView;
import com.norsalix.art.view.ListNoDataView;
import com.norsalix.art.view.PrincessEventTaskView;
import com.norsalix.art.view.SubscribeDesignerButton;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import io.bidmachine.media3.ui.PlayerControlView;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import net.pubnative.lite.sdk.views.cta.HyBidCTAView;
import net.pubnative.lite.sdk.views.endcard.HyBidEndCardView;

public final class ClickDispatcher3 implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Codes 0 to 21 have their own cases, and any other value,
     * negative ones included, falls to the default branch.
     */
    public final int action;
    /**
     * The object the chosen branch casts and acts on. Its runtime type must match the action: for
     * example, action 0 needs an OpenGiftDialogFragment and action 16 a View.OnClickListener.
     */
    public final Object target;

    /**
     * Stores the pair without checking it. A mismatched target surfaces only as a
     * ClassCastException on the first click.
     */
    public ClickDispatcher3(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    /**
     * Runs on each click. The clicked view is read only by branches 6, 16, 20, 21 and the default;
     * every other branch works from the target alone.
     */
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // The listener's onOpen runs before the dismiss is requested, so it sees the
                // dialog still showing. A null listener just skips straight to the dismiss.
                OpenGiftDialogFragment openGiftDialog = (OpenGiftDialogFragment) target;
                int defaultCode = OpenGiftDialogFragment.DEFAULT_CODE;
                // Throws if the cast target is null, naming it in the message. Every branch except
                // 20, 21 and the default repeats this check before touching its target.
                Intrinsics.checkNotNullParameter(openGiftDialog, "this$0");
                OpenGiftDialogFragment.OpenGiftListener openGiftListener = openGiftDialog.listener;
                if (openGiftListener != null) {
                    openGiftListener.onOpen();
                }
                // Unlike plain dismiss, this is permitted after the host has saved its state,
                // where plain dismiss would throw IllegalStateException.
                openGiftDialog.dismissAllowingStateLoss();
                break;
            case 1:
                // The order is the reverse of case 0: the dismiss is requested first, then
                // onConfirm runs, and the claim click is tracked last, even when no listener is
                // set.
                BaseActivityDialog baseDialog = (BaseActivityDialog) target;
                int defaultFlags = BaseActivityDialog.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(baseDialog, "this$0");
                baseDialog.dismissAllowingStateLoss();
                BaseActivityDialog.OnActionListener onActionListener = baseDialog.listener;
                if (onActionListener != null) {
                    onActionListener.onConfirm();
                }
                baseDialog.trackClick("claim");
                break;
            case 2:
                // The listener is told of the dismissal before the dialog is actually dismissed;
                // without a listener only the dismiss happens.
                SimpleDialogFragment simpleDialog = (SimpleDialogFragment) target;
                boolean defaultEnabled = false;
                Intrinsics.checkNotNullParameter(simpleDialog, "this$0");
                SimpleDialogFragment.SimpleDialogListener simpleDialogListener = simpleDialog.listener;
                if (simpleDialogListener != null) {
                    simpleDialogListener.onDismiss();
                }
                simpleDialog.dismissAllowingStateLoss();
                break;
            case 3:
                // Dismisses and reports btn_text=cancel under the prize wheel event. No listener
                // is notified on this path.
                LuckyBoxDialog luckyBoxDialog = (LuckyBoxDialog) target;
                int stateIdle = 0;
                Intrinsics.checkNotNullParameter(luckyBoxDialog, "this$0");
                luckyBoxDialog.dismissAllowingStateLoss();
                EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("btn_text", "cancel"), "PrizeWheel_Dialog_onClick");
                break;
            case 4:
                // The go event is reported before the guide callback runs, so it is logged even if
                // onGo throws; the dismiss comes last and would be skipped in that case.
                NewsModuleGuideDialog newsGuideDialog = (NewsModuleGuideDialog) target;
                int newsDefaultValue = 0;
                Intrinsics.checkNotNullParameter(newsGuideDialog, "this$0");
                EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("button", "go"), "Newspage_guide_onClick");
                GuideCallback guideCallback = newsGuideDialog.guide;
                if (guideCallback != null) {
                    guideCallback.onGo();
                }
                newsGuideDialog.dismissAllowingStateLoss();
                break;
            case 5:
                // Delegates to the fragment's onTabReselected, then reports page=gallery for the
                // scroll-to-top click.
                PaintingTaskListContainerFragment containerFragment = (PaintingTaskListContainerFragment) target;
                String containerTag = PaintingTaskListContainerFragment.TAG;
                Intrinsics.checkNotNullParameter(containerFragment, "this$0");
                containerFragment.onTabReselected();
                EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("page", "gallery"), "ScrollToTop_Button_onClick");
                break;
            case 6:
                // Handles a tap on a task tile. It acts only when the fragment has an activity,
                // the clicked view is a PrincessEventTaskView with a non-null brief, and the
                // fragment's active flag is false; otherwise the click does nothing and reports
                // nothing.
                PrincessEventFragment princessEventFragment = (PrincessEventFragment) target;
                String princessTag = PrincessEventFragment.TAG;
                Intrinsics.checkNotNullParameter(princessEventFragment, "this$0");
                FragmentActivity activity = princessEventFragment.getActivity();
                if (activity != null) {
                    // A view of any other type yields null, which ends the branch with no event
                    // sent.
                    PrincessEventTaskView princessEventTaskView = view instanceof PrincessEventTaskView ? (PrincessEventTaskView) view : null;
                    if (princessEventTaskView != null) {
                        PaintingTaskBrief taskBrief = princessEventTaskView.getTaskBrief();
                        if (taskBrief != null && !princessEventFragment.active) {
                            // A locked tile only shows a toast; it opens nothing and sends no
                            // click event.
                            if (princessEventTaskView.getLocked()) {
                                TextView textView = null;
                                int toastDefaultValue = ToastHelper.DEFAULT_DURATION;
                                ToastHelper toast = ToastHelper.Companion.makeText(activity, R.string.constellation_locked, 1);
                                View toastView = toast.getView();
                                // Looks up the message TextView by android.R.id.message. When the
                                // toast has no view, the lookup gives null, textView stays null
                                // and the centering below is skipped.
                                TextView messageView = toastView == null ? null : (TextView) toastView.findViewById(android.R.id.message);
                                if (messageView instanceof TextView) {
                                    textView = messageView;
                                }
                                if (textView != null) {
                                    // Gravity 17 is Gravity.CENTER, so the message is centered in
                                    // the toast.
                                    textView.setGravity(17);
                                }
                                toast.show();
                            } else {
                                // An unlocked tile takes one of three paths: a task with status
                                // Done opens a detail dialog; otherwise painting starts at once or
                                // after an ad, depending on the ad settings.
                                FragmentActivity activity2 = princessEventFragment.getActivity();
                                if (activity2 != null) {
                                    // A finished task opens the detail dialog instead of painting,
                                    // but only while the fragment is added, because the dialog is
                                    // shown through the fragment's child FragmentManager.
                                    if (taskBrief.getExecuteStatus() == ExecuteStatus.Done) {
                                        if (princessEventFragment.isAdded()) {
                                            String id = taskBrief.getId();
                                            // An id already in processingTaskIds only produces a
                                            // log line, so no second detail dialog opens for it.
                                            if (princessEventFragment.processingTaskIds.contains(id)) {
                                                TaskLogger.logMessage("Task ", id, " is in processing.", PrincessEventFragment.TAG);
                                            } else {
                                                String detailTag = TaskDetailDialogFragment.TAG;
                                                TaskDetailDialogFragment taskDetailDialog = TaskDetailDialogFragment.TaskDetailFactory.newInstance(id, taskBrief, 2);
                                                // Made non-cancelable, so back presses and outside
                                                // taps do not close it. It is shown under the tag
                                                // task_detail_dialog.
                                                taskDetailDialog.setCancelable(false);
                                                FragmentManager childFragmentManager = princessEventFragment.getChildFragmentManager();
                                                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                                                taskDetailDialog.show(childFragmentManager, "task_detail_dialog");
                                            }
                                        }
                                    } else if (!com.norsalix.art.ad.AdManager.isAdEnabled) {
                                        // With AdManager.isAdEnabled false, painting starts at
                                        // once without checking unlock state.
                                        princessEventFragment.startTaskPainting(taskBrief);
                                    } else {
                                        // With ads enabled, a task already listed in unlockTasks
                                        // skips the ad and paints at once.
                                        List<UnlockTaskInfo> unlockTasks = princessEventFragment.unlockTasks;
                                        // Whether this task has already been unlocked
                                        boolean unlocked = false;
                                        // For a non-null list the instanceof test always holds, so
                                        // this only skips the scan when the list is empty, leaving
                                        // unlocked false.
                                        if (!(unlockTasks instanceof Collection) || !unlockTasks.isEmpty()) {
                                            // A linear scan compares each UnlockTaskInfo.taskId
                                            // with the brief's id through a null-tolerant equals
                                            // and stops at the first match.
                                            Iterator<UnlockTaskInfo> iterator = unlockTasks.iterator();
                                            while (true) {
                                                if (!iterator.hasNext()) {
                                                    break;
                                                } else if (Intrinsics.areEqual(iterator.next().taskId, taskBrief.getId())) {
                                                    unlocked = true;
                                                    break;
                                                }
                                            }
                                        }
                                        if (unlocked) {
                                            princessEventFragment.startTaskPainting(taskBrief);
                                        } else {
                                            // AdDisplayRules is asked about the ad_special_card
                                            // placement. When it declines, the task paints without
                                            // an ad.
                                            if (!AdDisplayRules.shouldShowAd(activity2, "ad_special_card", true)) {
                                                princessEventFragment.startTaskPainting(taskBrief);
                                            } else {
                                                FragmentActivity activity3 = princessEventFragment.getActivity();
                                                if (activity3 != null) {
                                                    // Reading the loadingView property before it was
                                                    // ever assigned throws
                                                    // UninitializedPropertyAccessException naming it,
                                                    // instead of a bare NullPointerException.
                                                    View loadingView = princessEventFragment.loadingView;
                                                    if (loadingView == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                                                        throw null;
                                                    }
                                                    loadingView.setVisibility(0);
                                                    // Shows the loading view, then has adController show
                                                    // an ad with a RewardCallback built from the
                                                    // fragment, the activity and the brief. This branch
                                                    // does not start painting itself.
                                                    princessEventFragment.adController.show(activity3, new RewardCallback(princessEventFragment, activity3, taskBrief));
                                                }
                                            }
                                        }
                                    }
                                }
                                // Reported for every unlocked tile with a brief, whichever path
                                // ran, even when the second activity lookup above returned null.
                                Bundle bundle = new Bundle();
                                bundle.putString("cardName", taskBrief.getId());
                                EventTrackerHolder.Reporter.reportEvent(bundle, "PrincessEvent_Image_onClick");
                            }
                        }
                    }
                }
                break;
            case 7:
                // Dismisses, then reports button=close for the guide dialog.
                PrincessEventFragment2 guideDialog = (PrincessEventFragment2) target;
                int guideDefaultFlag = PrincessEventFragment2.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(guideDialog, "this$0");
                guideDialog.dismissAllowingStateLoss();
                EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("button", "close"), "PrincessEvent_GuideDialog_onClick");
                break;
            case 8:
                // Invokes the callback if one is set and reports an empty bundle. Unlike
                // neighbouring dialog cases, it does not dismiss.
                BikiniVideoDialog videoDialog = (BikiniVideoDialog) target;
                int videoDefaultFlag = BikiniVideoDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(videoDialog, "this$0");
                Function0<AnalyticsUnit> callback = videoDialog.callback;
                if (callback != null) {
                    callback.invoke();
                }
                EventTrackerHolder.Reporter.reportEvent(new Bundle(), "BikiniEvent_VideoDialog_onClick");
                break;
            case 9:
                // Dismisses, then reports Button=close.
                BikiniGiftDialog giftDialog = (BikiniGiftDialog) target;
                int giftDefaultFlag = BikiniGiftDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(giftDialog, "this$0");
                giftDialog.dismissAllowingStateLoss();
                EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("Button", "close"), "BikiniEvent_GetGiftDialog_show");
                break;
            case 10:
                // Acts only while downloadProgressBar is at zero progress or below. For example,
                // progress 0 calls onVideoClick, while progress 35 makes the click do nothing.
                TaskDetailDialogFragment taskDetailDialogFragment = (TaskDetailDialogFragment) target;
                String taskDetailTag = TaskDetailDialogFragment.TAG;
                Intrinsics.checkNotNullParameter(taskDetailDialogFragment, "this$0");
                // An unassigned progress bar throws UninitializedPropertyAccessException before
                // any progress is read.
                ProgressBar progressBar = taskDetailDialogFragment.downloadProgressBar;
                if (progressBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("downloadProgressBar");
                    throw null;
                } else if (progressBar.getProgress() <= 0) {
                    taskDetailDialogFragment.onVideoClick();
                }
                break;
            case 11:
                // Share click. It needs an activity and a brief; only then does it show
                // progressView and start ShareVideoTask.
                UgcPreviewDialogFragment ugcPreviewDialogFragment = (UgcPreviewDialogFragment) target;
                String ugcTag = UgcPreviewDialogFragment.TAG;
                Intrinsics.checkNotNullParameter(ugcPreviewDialogFragment, "this$0");
                FragmentActivity activity4 = ugcPreviewDialogFragment.getActivity();
                if (activity4 != null) {
                    PaintingTaskBrief paintingTaskBrief = ugcPreviewDialogFragment.brief;
                    if (paintingTaskBrief != null) {
                        View progressView = ugcPreviewDialogFragment.progressView;
                        if (progressView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("progressView");
                            throw null;
                        }
                        progressView.setVisibility(0);
                        // ShareVideoTask gets the activity, a new OutputHolder, the brief and the
                        // fragment. It is wrapped as a completable, subscribed on
                        // SchedulerProvider.io and observed on the Android main thread, so
                        // ShareObserver's callbacks run on the UI thread.
                        new CompletableObserveOn(new TaskObservable(new ShareVideoTask(activity4, new OutputHolder<>(), paintingTaskBrief, ugcPreviewDialogFragment)).subscribeOn(SchedulerProvider.io), AndroidSchedulers.mainThread()).subscribe(new ShareObserver(activity4, ugcPreviewDialogFragment));
                    }
                }
                // The share click event is sent on every click, even when there is no activity or
                // brief and nothing is shared.
                ugcPreviewDialogFragment.sendClickEvent("share");
                break;
            case 12:
                // On page 0, the click scrolls that page to the top. On any other page, it
                // animates the pager back to page 0 without scrolling.
                com.norsalix.art.activity.fragment.MyWorksFragment viewPagerFragment = (com.norsalix.art.activity.fragment.MyWorksFragment) target;
                int pagerDefaultValue = 0;
                Intrinsics.checkNotNullParameter(viewPagerFragment, "this$0");
                // Reading pager before it is assigned throws UninitializedPropertyAccessException,
                // here and in the else branch.
                ViewPager viewPager = viewPagerFragment.pager;
                if (viewPager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pager");
                    throw null;
                } else if (viewPager.getCurrentItem() == 0) {
                    viewPagerFragment.scrollToTop();
                } else {
                    ViewPager viewPager2 = viewPagerFragment.pager;
                    if (viewPager2 != null) {
                        // Passing true makes ViewPager scroll smoothly to page 0 instead of
                        // jumping.
                        viewPager2.setCurrentItem(0, true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("pager");
                        throw null;
                    }
                }
                break;
            case 13:
                // Opens AddWidgetActivity through the static wrapper below, then reports the add
                // widget click and dismisses. With no activity, only the report and dismiss
                // happen.
                WidgetGuideDialog widgetGuideDialog = (WidgetGuideDialog) target;
                int widgetDefaultValue = WidgetGuideDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(widgetGuideDialog, "this$0");
                FragmentActivity activity5 = widgetGuideDialog.getActivity();
                if (activity5 != null) {
                    int addWidgetDefaultValue = 0;
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(activity5, new Intent(activity5, AddWidgetActivity.class));
                }
                EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("Button", "add widget"), "Widget_GuideDialog_onClick");
                // Plain dismiss requires that the host has not yet saved its state; the other
                // dialog branches use dismissAllowingStateLoss instead.
                widgetGuideDialog.dismiss();
                break;
            case 14:
                AchievementReturnDayView achievementReturnDayView = (AchievementReturnDayView) target;
                int achievementDefaultValue = 0;
                Intrinsics.checkNotNullParameter(achievementReturnDayView, "this$0");
                break;
            case 15:
                // Picks the gif at the player's current position. getOrNull gives null for an
                // index outside gifList, in which case nothing is called and no event is sent.
                BottomLeftGifPlayer bottomLeftGifPlayer = (BottomLeftGifPlayer) target;
                Intrinsics.checkNotNullParameter(bottomLeftGifPlayer, "this$0");
                GifInfo gifInfo = (GifInfo) CollectionsKt.getOrNull(bottomLeftGifPlayer.position, bottomLeftGifPlayer.gifList);
                if (gifInfo != null) {
                    // Dispatches on gifType to the matching GifClickListener method: 1 play, 2
                    // category with its parent key, 3 URL, 11 five theme fields, 16 collection, 17
                    // group and 18 artist. A missing listener skips the call but not the event.
                    int gifType = gifInfo.getGifType();
                    if (gifType != 1) {
                        if (gifType != 2) {
                            if (gifType != 3) {
                                if (gifType != 11) {
                                    switch (gifType) {
                                        case 16:
                                            BottomLeftGifPlayer.GifClickListener gifClickListener = bottomLeftGifPlayer.listener;
                                            if (gifClickListener != null) {
                                                gifClickListener.onCollectionClick(gifInfo.getReferenceKey());
                                                break;
                                            }
                                            break;
                                        case 17:
                                            BottomLeftGifPlayer.GifClickListener gifClickListener2 = bottomLeftGifPlayer.listener;
                                            if (gifClickListener2 != null) {
                                                gifClickListener2.onGroupClick(gifInfo.getReferenceKey());
                                                break;
                                            }
                                            break;
                                        case 18:
                                            BottomLeftGifPlayer.GifClickListener gifClickListener3 = bottomLeftGifPlayer.listener;
                                            if (gifClickListener3 != null) {
                                                gifClickListener3.onArtistClick(gifInfo.getReferenceKey());
                                                break;
                                            }
                                            break;
                                        default:
                                            // Any other gifType returns at once, so unlike the
                                            // known types it sends no Gallery_Gif_onClick event.
                                            return;
                                    }
                                } else {
                                    BottomLeftGifPlayer.GifClickListener gifClickListener4 = bottomLeftGifPlayer.listener;
                                    if (gifClickListener4 != null) {
                                        gifClickListener4.onThemeClick(gifInfo.getTheme().getTitle(), gifInfo.getTheme().getSwapUrl(), gifInfo.getTheme().getBannerImg2(), gifInfo.getTheme().getBrief(), gifInfo.getTheme().getDescription());
                                    }
                                }
                            } else {
                                BottomLeftGifPlayer.GifClickListener gifClickListener5 = bottomLeftGifPlayer.listener;
                                if (gifClickListener5 != null) {
                                    gifClickListener5.onUrlClick(gifInfo.getUrl());
                                }
                            }
                        } else {
                            BottomLeftGifPlayer.GifClickListener gifClickListener6 = bottomLeftGifPlayer.listener;
                            if (gifClickListener6 != null) {
                                gifClickListener6.onCategoryClick(gifInfo.getReferenceKey(), gifInfo.getParentKey());
                            }
                        }
                    } else {
                        BottomLeftGifPlayer.GifClickListener gifClickListener7 = bottomLeftGifPlayer.listener;
                        if (gifClickListener7 != null) {
                            gifClickListener7.onPlayClick();
                        }
                    }
                    // Reached for each known gifType, with the gif's id as gifKey, whether or not
                    // a listener was set.
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("gifKey", gifInfo.getId());
                    EventTrackerHolder.Reporter.reportEvent(bundle2, "Gallery_Gif_onClick");
                    break;
                }
                break;
            case 16:
                // Here the target is a caller-supplied listener, not a screen. It runs first with
                // the clicked view, and then the try-again event is logged.
                View.OnClickListener onClickListener = (View.OnClickListener) target;
                int noDataDefaultValue = ListNoDataView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(onClickListener, "$listener");
                onClickListener.onClick(view);
                EventTrackerHolder.Reporter.reportSimpleEvent("Nodata_TryAgainButton_onClick");
                break;
            case 17:
                // Calls onRefresh on the holder's listener when one is set; otherwise the click
                // does nothing.
                GroupListAdapter.GroupViewHolder groupViewHolder = (GroupListAdapter.GroupViewHolder) target;
                int holderDefaultValue = GroupListAdapter.GroupViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(groupViewHolder, "this$0");
                GroupListAdapter.GroupListener groupListener = groupViewHolder.listener;
                if (groupListener != null) {
                    groupListener.onRefresh();
                    break;
                }
                break;
            case 18:
                // Needs both a bound item and a listener, and passes the item with true to
                // onItemClick. Without either one, the click does nothing.
                RankingSection.RankingItemHolder rankingItemHolder = (RankingSection.RankingItemHolder) target;
                int rankingDefaultValue = RankingSection.RankingItemHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(rankingItemHolder, "this$0");
                RankingItem rankingItem = rankingItemHolder.item;
                if (rankingItem != null) {
                    RankingSection.RankingItemListener rankingItemListener = rankingItemHolder.listener;
                    if (rankingItemListener != null) {
                        rankingItemListener.onItemClick(rankingItem, true);
                        break;
                    }
                }
                break;
            case 19:
                // With a designerId set, records it in the string set stored under
                // prefSubscribeDesignerIdSet and starts topic subscription work through
                // FirebaseMessaging. The button is then refreshed, and onSubscribe is called only
                // when notifications are disabled.
                SubscribeDesignerButton subscribeDesignerButton = (SubscribeDesignerButton) target;
                int subscribeDefaultFlag = SubscribeDesignerButton.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(subscribeDesignerButton, "this$0");
                String designerId = subscribeDesignerButton.designerId;
                if (designerId != null) {
                    Context context = subscribeDesignerButton.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    HashSet designerIdSet = SetPrefsKt.getStringSet(context, "prefSubscribeDesignerIdSet");
                    // The set is written back only when the id is new. A repeated click leaves
                    // storage unchanged but still runs the subscription step below.
                    if (!CollectionsKt.contains(designerIdSet, subscribeDesignerButton.designerId)) {
                        designerIdSet.add(designerId);
                        Context context2 = subscribeDesignerButton.getContext();
                        Intrinsics.checkNotNullExpressionValue(context2, "context");
                        SetPrefsKt.putStringSet(context2, "prefSubscribeDesignerIdSet", designerIdSet);
                    }
                    String subscribedId = subscribeDesignerButton.designerId;
                    if (subscribedId != null) {
                        TopicSubscribeTask topicSubscribeTask = new TopicSubscribeTask(subscribeDesignerButton, subscribedId);
                        Object messagingDefault = FirebaseMessaging.n;
                        FirebaseMessaging firebaseInstance;
                        // The default-app FirebaseMessaging instance is fetched while holding the
                        // FirebaseMessaging class lock.
                        synchronized (FirebaseMessaging.class) {
                            firebaseInstance = FirebaseMessaging.getInstance(com.google.firebase.FirebaseApp.getInstance());
                        }
                        // A TopicCompleteListener wrapping topicSubscribeTask is attached to the
                        // Task returned by c(), so it runs when that Task completes.
                        firebaseInstance.c().addOnCompleteListener(new TopicCompleteListener(topicSubscribeTask));
                    }
                }
                // refresh runs on every click, whether or not a designerId was set.
                subscribeDesignerButton.refresh();
                // onSubscribe is called only when the app's notifications are turned off and a
                // listener is set.
                if (!NotificationManagerCompat.from(subscribeDesignerButton.getContext()).areNotificationsEnabled()) {
                    SubscribeDesignerButton.OnSubscribeListener onSubscribeListener = subscribeDesignerButton.subscribeListener;
                    if (onSubscribeListener != null) {
                        onSubscribeListener.onSubscribe();
                        break;
                    }
                }
                break;
            case 20:
                // Codes 20 and 21 and every other value hand the target and the clicked view to a
                // static method on the target's own class. No null check comes first.
                PlayerControlView.a((PlayerControlView) this.target, view);
                break;
            case 21:
                HyBidCTAView.b((HyBidCTAView) this.target, view);
                break;
            default:
                HyBidEndCardView.b((HyBidEndCardView) this.target, view);
                break;
        }
    }

    /**
     * Logs the call and returns without doing anything for a null intent. Otherwise it passes the
     * intent to BrandSafetyUtils.detectAdClick tagged bolts before starting the activity from the
     * given context.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }
}
