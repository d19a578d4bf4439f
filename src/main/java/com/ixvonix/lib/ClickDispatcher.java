/*
 * Routes one shared click callback to a handler chosen by the integer kind fixed at construction:
 * kinds 0 through 17 each have a case, and every other value goes to the default branch. Each case
 * casts the two captured objects to the types it expects, so a kind paired with objects of other
 * types fails with a ClassCastException on the first click. Most cases notify a listener held by a
 * captured object, open an activity through safedk_Fragment_startActivity, or show or dismiss a
 * dialog, and then report an analytics event through EventTrackerHolder.Reporter.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DiffUtil;

import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.BadgeQuestActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.BadgeFragment;
import com.norsalix.art.activity.fragment.BikiniEventFragment;
import com.norsalix.art.activity.fragment.BikiniEventImageDialog;
import com.norsalix.art.activity.fragment.CardEventGuideDialog;
import com.norsalix.art.activity.fragment.ConstellationsFragment;
import com.norsalix.art.activity.fragment.CardEventListAdapter;
import com.norsalix.art.activity.fragment.LuckyBoxDialog;
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;
import com.norsalix.art.activity.fragment.PrincessEventFragment;
import com.norsalix.art.activity.fragment.NoOpListener;
import com.norsalix.art.activity.fragment.PrincessEventFragment2;
import com.norsalix.art.activity.fragment.PuzzleGuideDialog;
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;
import com.norsalix.art.activity.fragment.TaskEntryFragment;
import com.norsalix.art.activity.fragment.ThemeEventFragment;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.Achievement;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.NewsInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PrincessEventInfo;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.AchievementView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.smaato.sdk.core.mvvm.model.imagead.ImageAdContentView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.pubnative.lite.sdk.models.Ad;
import net.pubnative.lite.sdk.models.ContentInfoIconAction;
import net.pubnative.lite.sdk.views.PNAPIContentInfoView;

/**
 * Shared click listener; {@link #kind} selects which handler runs, with the two
 * captured objects as its arguments.
 */
public final class ClickDispatcher implements android.view.View.OnClickListener {

    /**
     * Selects the case in onClick. It is final, so one instance always runs the same handler, and
     * any value outside 0 to 17 reaches the default branch.
     */
    public final int kind;
    /**
     * Cast anew on each click. It is usually the fragment, dialog, adapter or view holder whose
     * listener or state is used, but for kinds 13 and 16 it is the data item instead.
     */
    public final Object first;
    /**
     * Cast anew on each click to the handler's second argument, such as the clicked item, a task
     * id string or the parent FragmentActivity. Kind 11 passes its title on without the null check
     * the other cases apply.
     */
    public final Object second;

    /**
     * Stores the arguments unchanged and checks nothing, so a kind paired with the wrong objects
     * only fails when the view is clicked.
     */
    public ClickDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Android calls this on the main thread for each click. Only kind 17 and the default branch
     * use the view argument.
     */
    @Override
    public final void onClick(View view) {
        // Every path in each case ends in a return or a throw, so no case falls through into the
        // next one.
        switch (this.kind) {
            case 0: {
                BadgeFragment badgeFragment = (BadgeFragment) this.first;
                BadgeInfo badge = (BadgeInfo) this.second;
                // checkNotNullParameter throws a NullPointerException carrying the given name when
                // a captured object is null. Later null checks in each case therefore only guard
                // listener and view fields.
                Intrinsics.checkNotNullParameter(badgeFragment, "this$0");
                Intrinsics.checkNotNullParameter(badge, "$badge");
                // With no listener set, the badge is not delivered anywhere, but the click is
                // still reported below.
                BadgeFragment.BadgeListener badgeSelectListener = badgeFragment.listener;
                if (badgeSelectListener != null) {
                    badgeSelectListener.onBadgeClick(badge);
                }
                Context context = EventTrackerHolder.appContext;
                Bundle bundle = new Bundle();
                // The badge key is the only parameter logged, so events for different badges are
                // told apart by it.
                bundle.putString("badgeKey", badge.key);
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(bundle, "BadgeListPage_Badge_onClick");
                return;
            }
            case 1: {
                TaskEntryFragment entryFragment = (TaskEntryFragment) this.first;
                final FragmentActivity fragmentActivity = (FragmentActivity) this.second;
                int defaultValue = 0;
                Intrinsics.checkNotNullParameter(entryFragment, "this$0");
                Intrinsics.checkNotNullParameter(fragmentActivity, "$parentActivity");
                int activityDefault = PaintingTaskListActivity.placeholderCode;
                // The intent is built from the parent activity, not from the fragment, and targets
                // TaskListKeys.defaultListKey. The fragment's listener is told only after the
                // start request has been made.
                safedk_Fragment_startActivity(entryFragment, PaintingTaskListActivity.IntentFactory.createIntent(fragmentActivity, TaskListKeys.defaultListKey, null, null, 12));
                TaskEntryFragment.Listener listener = entryFragment.listener;
                if (listener != null) {
                    listener.onTaskListOpened();
                }
                return;
            }
            case 2: {
                final CardEventGuideDialog guideDialog = (CardEventGuideDialog) this.first;
                final CardEventInfo cardEventInfo = (CardEventInfo) this.second;
                int defaultValue = CardEventGuideDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(guideDialog, "this$0");
                Intrinsics.checkNotNullParameter(cardEventInfo, "$eventInfo");
                // The listener runs before the dialog is dismissed, and a missing listener does
                // not stop the dismissal or the report.
                CardEventGuideDialog.Listener listener = guideDialog.listener;
                if (listener != null) {
                    listener.onGoClick();
                }
                // dismissAllowingStateLoss still dismisses after the host has saved its state,
                // where plain dismiss would throw an IllegalStateException.
                guideDialog.dismissAllowingStateLoss();
                Context context = EventTrackerHolder.appContext;
                // The bundle starts with button=go and then gains the event id, so the event
                // carries two parameters.
                Bundle bundle = BundleFactory.bundleOf("button", "go");
                bundle.putString("eventKey", cardEventInfo.getId());
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(bundle, "CardEvent_GuideDialog_onClick");
                return;
            }
            case 3: {
                ConstellationsFragment constellationsFragment = (ConstellationsFragment) this.first;
                FragmentActivity fragmentActivity = (FragmentActivity) this.second;
                String tag = ConstellationsFragment.Companion.getTAG();
                Intrinsics.checkNotNullParameter(constellationsFragment, "this$0");
                Intrinsics.checkNotNullParameter(fragmentActivity, "$parentActivity");
                int activityDefault = PaintingTaskListActivity.placeholderCode;
                FirebaseRemoteConfigManager.Companion remoteConfigBuilder = FirebaseRemoteConfigManager.Companion;
                // The list to open is whatever event key the remote config singleton returns at
                // click time, so this button follows the configured event rather than a fixed
                // list.
                safedk_Fragment_startActivity(constellationsFragment, PaintingTaskListActivity.IntentFactory.createIntent(fragmentActivity, FirebaseRemoteConfigManager.Companion.getInstance().getCurrentEventKey(), null, null, 12));
                // The dialog is dismissed only after the activity start has been requested.
                constellationsFragment.dismissAllowingStateLoss();
                Context context = EventTrackerHolder.appContext;
                EventTrackerHolder.Reporter.reportSimpleEvent("GachaEvent_GetStars_onClick");
                return;
            }
            case 4: {
                ThemeEventFragment eventFragment = (ThemeEventFragment) this.first;
                EventItem eventItem = (EventItem) this.second;
                String tag = ThemeEventFragment.Companion.getTAG();
                Intrinsics.checkNotNullParameter(eventFragment, "this$0");
                Intrinsics.checkNotNullParameter(eventItem, "$event");
                // openEvent gets the item and the literal "event". The report below adds eventKey,
                // type=card and from=latest.
                eventFragment.openEvent(eventItem, "event");
                Context context = EventTrackerHolder.appContext;
                Bundle bundle = new Bundle();
                bundle.putString("eventKey", eventItem.getId());
                bundle.putString("type", "card");
                bundle.putString("from", "latest");
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(bundle, "EventPage_Event_onClick");
                return;
            }
            case 5: {
                LuckyBoxDialog luckyBoxDialog = (LuckyBoxDialog) this.first;
                FragmentActivity fragmentActivity = (FragmentActivity) this.second;
                int state = 0;
                Intrinsics.checkNotNullParameter(luckyBoxDialog, "this$0");
                Intrinsics.checkNotNullParameter(fragmentActivity, "$parentActivity");
                // While the wheel is spinning, the click is ignored completely and no event is
                // reported.
                if (!luckyBoxDialog.isSpinning) {
                    // The handler branches on this count: 0 starts a free spin, 1 to 4 go through
                    // a rewarded ad, and any other value does nothing. For example, 3 sets adsPlay
                    // and takes the ad path, while 7 or a negative count leaves adsPlay false and
                    // the click has no effect.
                    int remainingPlays = LuckyBoxDialog.DailyPlayCount.getRemainingPlays(fragmentActivity);
                    if (remainingPlays == 0) {
                        luckyBoxDialog.startWheelSpin();
                        Context context = EventTrackerHolder.appContext;
                        Bundle bundle = BundleFactory.bundleOf("btn_text", "freeplay");
                        AnalyticsUnit unit = AnalyticsUnit.UNIT;
                        EventTrackerHolder.Reporter.reportEvent(bundle, "PrizeWheel_Dialog_onClick");
                    } else {
                        boolean adsPlay = false;
                        if (1 <= remainingPlays && remainingPlays < 5) {
                            adsPlay = true;
                        }
                        if (adsPlay) {
                            AdManager adManager = AdManager.INSTANCE;
                            adManager.getClass();
                            // Two ad paths exist. When the unlock placement is enabled,
                            // AdStateHelper and UnlockAdLoader are used; otherwise AdManager is
                            // used with the dialog's adLocations. Each path makes a fresh
                            // BooleanHolder per click and hands it, with the dialog, to its reward
                            // listener.
                            if (AdManager.isEnabled("unlock")) {
                                BooleanHolder rewardFlag = new BooleanHolder();
                                PrizeWheelRewardListener rewardListener = new PrizeWheelRewardListener(luckyBoxDialog, rewardFlag);
                                // When an ad is already loaded, the callback is set and the ad is
                                // shown at once, with no timer and no state change.
                                if (AdStateHelper.isReady("unlock")) {
                                    AdStateHelper.setCallback(rewardListener, "unlock");
                                    UnlockAdLoader.show("unlock", true, 4);
                                } else {
                                    // When no ad is ready, loading starts first and the callback
                                    // is registered right after it. A timer is then started with
                                    // the dialog and activity, and setState(true) is called on the
                                    // dialog.
                                    UnlockAdLoader.load(fragmentActivity, "unlock", true, 4);
                                    AdStateHelper.setCallback(rewardListener, "unlock");
                                    new PrizeWheelVideoTimer(luckyBoxDialog, fragmentActivity).start();
                                    luckyBoxDialog.setState(true);
                                }
                            } else {
                                BooleanHolder rewardFlag = new BooleanHolder();
                                List<ModuleItem> adLocations = luckyBoxDialog.adLocations;
                                PrizeWheelAdListener adListener = new PrizeWheelAdListener(luckyBoxDialog, rewardFlag);
                                // This is the same ready-or-load split as above. Here the listener
                                // goes straight to showAd when an ad is ready, and to the timer
                                // when the ad must still load.
                                if (AdManager.isAdReady(fragmentActivity, adLocations)) {
                                    AdManager.showAd(fragmentActivity, "unlock", adLocations, adListener);
                                } else {
                                    AdManager.loadAd(adManager, fragmentActivity, "unlock", adLocations);
                                    new PrizeWheelAdTimer(luckyBoxDialog, fragmentActivity, adLocations, adListener).start();
                                    luckyBoxDialog.setState(true);
                                }
                            }
                            // Reported for both ad paths, whether the ad was shown at once or is
                            // still loading, with btn_text=adsplay.
                            Context context = EventTrackerHolder.appContext;
                            Bundle bundle = BundleFactory.bundleOf("btn_text", "adsplay");
                            AnalyticsUnit unit = AnalyticsUnit.UNIT;
                            EventTrackerHolder.Reporter.reportEvent(bundle, "PrizeWheel_Dialog_onClick");
                        }
                    }
                }
                return;
            }
            case 6: {
                PaintingTaskListContainerFragment containerFragment = (PaintingTaskListContainerFragment) this.first;
                FragmentActivity fragmentActivity = (FragmentActivity) this.second;
                String tag = PaintingTaskListContainerFragment.TAG;
                Intrinsics.checkNotNullParameter(containerFragment, "this$0");
                Intrinsics.checkNotNullParameter(fragmentActivity, "$parentActivity");
                int activityDefault = BadgeQuestActivity.DEFAULT_VALUE;
                safedk_Fragment_startActivity(containerFragment, BadgeQuestActivity.Companion.newIntent(fragmentActivity, false));
                Context context = EventTrackerHolder.appContext;
                Bundle bundle = BundleFactory.bundleOf("from", "gallery_icon");
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(bundle, "BadgeTask_Entry_onClick");
                return;
            }
            case 7: {
                PrincessEventFragment princessFragment = (PrincessEventFragment) this.first;
                FragmentActivity fragmentActivity = (FragmentActivity) this.second;
                String tag = PrincessEventFragment.TAG;
                Intrinsics.checkNotNullParameter(princessFragment, "this$0");
                Intrinsics.checkNotNullParameter(fragmentActivity, "$parentActivity");
                // When active is true, the click is a no-op and nothing is reported.
                if (!princessFragment.active) {
                    // Inside the event interval, the task list for the current remote config event
                    // key opens and this dialog closes. Outside it, a guide dialog is shown
                    // instead. Both paths report PrincessEvent_GetHearts_onClick.
                    if (PrincessEventInfo.Companion.getPrincessEventInfo().isInInterval()) {
                        int activityDefault = PaintingTaskListActivity.placeholderCode;
                        FirebaseRemoteConfigManager.Companion remoteConfigBuilder = FirebaseRemoteConfigManager.Companion;
                        safedk_Fragment_startActivity(princessFragment, PaintingTaskListActivity.IntentFactory.createIntent(fragmentActivity, FirebaseRemoteConfigManager.Companion.getInstance().getCurrentEventKey(), null, null, 12));
                        princessFragment.dismissAllowingStateLoss();
                    } else {
                        // The guide cannot be cancelled, carries type=video in its arguments and
                        // gets a NoOpListener as its listener.
                        PrincessEventFragment2 princessEventGuideDialog = new PrincessEventFragment2();
                        princessEventGuideDialog.setCancelable(false);
                        Bundle arguments = new Bundle();
                        arguments.putString("type", "video");
                        princessEventGuideDialog.setArguments(arguments);
                        princessEventGuideDialog.listener = new NoOpListener();
                        FragmentManager childFragmentManager = princessFragment.getChildFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                        // Showing the guide through the child fragment manager makes this fragment
                        // its owner, and princess_event_guide is its tag there.
                        princessEventGuideDialog.show(childFragmentManager, "princess_event_guide");
                    }
                    Context context = EventTrackerHolder.appContext;
                    EventTrackerHolder.Reporter.reportSimpleEvent("PrincessEvent_GetHearts_onClick");
                    return;
                }
                return;
            }
            case 8: {
                PuzzleGuideDialog puzzleEventGuideDialog = (PuzzleGuideDialog) this.first;
                String id = (String) this.second;
                int defaultValue = 0;
                Intrinsics.checkNotNullParameter(puzzleEventGuideDialog, "this$0");
                Intrinsics.checkNotNullParameter(id, "$id");
                // The dialog is dismissed first and then button=close is reported with the event
                // id. No listener is notified in this case.
                puzzleEventGuideDialog.dismissAllowingStateLoss();
                Context context = EventTrackerHolder.appContext;
                Bundle bundle = BundleFactory.bundleOf("button", "close", "eventKey", id);
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(bundle, "PuzzleEvent_GuideDialog_onClick");
                return;
            }
            case 9: {
                BikiniEventImageDialog imageDialog = (BikiniEventImageDialog) this.first;
                String taskId = (String) this.second;
                int defaultValue = BikiniEventImageDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(imageDialog, "this$0");
                Intrinsics.checkNotNullParameter(taskId, "$taskId");
                // When getImageAction is null, the action is skipped but the click is still
                // reported below.
                kotlin.jvm.functions.Function2 getImageAction = imageDialog.getImageAction;
                if (getImageAction != null) {
                    ProgressBar progressBar = imageDialog.loadingView;
                    // loadingView must be set before any click. If it is not, an
                    // UninitializedPropertyAccessException naming loadingView is thrown instead of
                    // passing null to the action.
                    if (progressBar != null) {
                        // The action receives the progress bar and the dialog itself.
                        getImageAction.invoke(progressBar, imageDialog);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                        throw null;
                    }
                }
                Context context = EventTrackerHolder.appContext;
                Bundle bundle = BundleFactory.bundleOf("cardName", taskId);
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(bundle, "BikiniEvent_GetImageDialog_onClick");
                return;
            }
            case 10: {
                final BikiniEventFragment bikiniFragment = (BikiniEventFragment) this.first;
                FragmentActivity fragmentActivity = (FragmentActivity) this.second;
                String tag = BikiniEventFragment.TAG;
                Intrinsics.checkNotNullParameter(bikiniFragment, "this$0");
                Intrinsics.checkNotNullParameter(fragmentActivity, "$parentActivity");
                // isStarting ignores further taps once a start has begun. It is set further down,
                // before the job launches, and this handler never clears it.
                if (bikiniFragment.isStarting) {
                    return;
                }
                // The checks run in order. If canStart is false, the not-enough toast is shown;
                // otherwise an empty swimGoldTasks or a true isLoading shows the loading toast.
                // Both return before any coins are charged.
                if (!bikiniFragment.canStart) {
                    int toastDuration = ToastHelper.DEFAULT_DURATION;
                    ToastHelper.Companion.makeText(fragmentActivity, R.string.toast_message_swim_start_not_enough, 0).show();
                    return;
                } else if (bikiniFragment.swimGoldTasks.size() == 0 || bikiniFragment.isLoading) {
                    int toastDuration = ToastHelper.DEFAULT_DURATION;
                    ToastHelper.Companion.makeText(fragmentActivity, R.string.loading, 0).show();
                    return;
                } else {
                    // The flag is set before the activity check. Even when getActivity returns
                    // null, the fragment is marked as starting and the coin charge below still
                    // runs.
                    bikiniFragment.isStarting = true;
                    final FragmentActivity activity = bikiniFragment.getActivity();
                    if (activity != null) {
                        View btnClose = bikiniFragment.btnClose;
                        if (btnClose == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("btnClose");
                            throw null;
                        }
                        btnClose.setEnabled(false);
                        ArrayList<kotlin.Pair<PaintingTaskBrief, View>> listToShuffle = new ArrayList<>();
                        // Copy under the lock so the shuffle works on a stable snapshot.
                        synchronized (bikiniFragment.swimGoldTasks) {
                            for (kotlin.Pair<PaintingTaskBrief, View> task : bikiniFragment.swimGoldTasks) {
                                listToShuffle.add(task);
                            }
                            AnalyticsUnit unit = AnalyticsUnit.UNIT;
                        }
                        // Shuffling the copy gives a random task order for this start without
                        // reordering swimGoldTasks itself.
                        Collections.shuffle(listToShuffle);
                        final OutputHolder<View> inputSelection = new OutputHolder<>();
                        final OutputHolder<View> stringImageView = new OutputHolder<>();
                        final OutputHolder<ImageView> gamepadImageView = new OutputHolder<>();
                        final OutputHolder<View> roomDescView = new OutputHolder<>();
                        // The job gets the shuffled list, four empty holders, the fragment and the
                        // activity. It runs in a fresh scope built on a new supervisor job,
                        // created for each start rather than reused.
                        CoroutineLauncher.launch(CoroutineScopes.create(CoroutineJobs.newSupervisorJob()), null, 0, new BikiniEventStartJob(listToShuffle, inputSelection, stringImageView, gamepadImageView, roomDescView, bikiniFragment, activity, null), 3);
                    }
                    ShellViewModel shellViewModel = bikiniFragment.shellViewModel;
                    if (shellViewModel != null) {
                        // A null coin value counts as 0, and the charge is 300. With 450 coins the
                        // count becomes 150; with 250 nothing is deducted, yet BikiniEvent_Start
                        // is still reported.
                        Integer coins = (Integer) shellViewModel.coinCount.getValue();
                        if (coins == null) {
                            coins = 0;
                        }
                        int intValue = coins.intValue();
                        if (intValue >= 300) {
                            ShellViewModel.setCoinCount(intValue - 300);
                        }
                        Context context = EventTrackerHolder.appContext;
                        EventTrackerHolder.Reporter.reportSimpleEvent("BikiniEvent_Start");
                        return;
                    }
                    // Reached only when shellViewModel is unset, in which case no coins are
                    // charged and nothing is reported.
                    Intrinsics.throwUninitializedPropertyAccessException("shellViewModel");
                    throw null;
                }
            }
            case 11: {
                TaskDetailDialogFragment modernTaskDetailsDialog = (TaskDetailDialogFragment) this.first;
                String title = (String) this.second;
                String tag = TaskDetailDialogFragment.TAG;
                Intrinsics.checkNotNullParameter(modernTaskDetailsDialog, "this$0");
                // The greeting flag chooses between the share-greeting dialog, which gets the
                // dialog's taskType and the captured title, and the plain share flow. No analytics
                // event is reported in either case.
                if (TestModeKt.isGreetingEnabled()) {
                    modernTaskDetailsDialog.showShareGreetDialog(modernTaskDetailsDialog.taskType, title);
                    return;
                } else {
                    modernTaskDetailsDialog.onShareClick();
                    return;
                }
            }
            case 12: {
                CardEventListAdapter eventListAdapter = (CardEventListAdapter) this.first;
                EventItem item = (EventItem) this.second;
                Intrinsics.checkNotNullParameter(eventListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                // The item is only forwarded to the listener; with no listener set, the click does
                // nothing.
                CardEventListAdapter.Listener listener = eventListAdapter.listener;
                if (listener != null) {
                    listener.onEventClick(item);
                    return;
                }
                return;
            }
            case 13: {
                Achievement even = (Achievement) this.first;
                AchievementView achievementView = (AchievementView) this.second;
                Intrinsics.checkNotNullParameter(even, "$achievement");
                Intrinsics.checkNotNullParameter(achievementView, "this$0");
                // Equal levels count as complete: collected 3 of achieve 3 calls onCompletedClick,
                // and collected 2 of 3 calls onInProgressClick. Any other pair, including
                // collected above achieve, goes to the in-progress callback. Either call is
                // skipped when no callback is set.
                if (even.getCollectedLevel() == even.getAchieveLevel()) {
                    AchievementView.Callback callback = achievementView.callback;
                    if (callback != null) {
                        callback.onCompletedClick(even);
                        return;
                    }
                    return;
                }
                AchievementView.Callback callback = achievementView.callback;
                if (callback != null) {
                    callback.onInProgressClick(even);
                    return;
                }
                return;
            }
            case 14: {
                TaskListAdapter.TaskViewHolder viewHolder = (TaskListAdapter.TaskViewHolder) this.first;
                PaintingTaskBrief taskBrief = (PaintingTaskBrief) this.second;
                int defaultValue = TaskListAdapter.TaskViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                Intrinsics.checkNotNullParameter(taskBrief, "$taskBrief");
                // Kinds 14 and 15 behave the same for their two view holder types: each passes the
                // captured brief to the holder's listener if one is set.
                TaskListAdapter.BaseTaskViewHolder.Listener callback = viewHolder.listener;
                if (callback != null) {
                    callback.onTaskClick(taskBrief);
                    return;
                }
                return;
            }
            case 15: {
                TaskListAdapter.TaskCardViewHolder viewHolder = (TaskListAdapter.TaskCardViewHolder) this.first;
                PaintingTaskBrief task = (PaintingTaskBrief) this.second;
                int defaultValue = TaskListAdapter.TaskCardViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                Intrinsics.checkNotNullParameter(task, "$taskBrief");
                TaskListAdapter.BaseTaskViewHolder.Listener selectCallback = viewHolder.listener;
                if (selectCallback != null) {
                    selectCallback.onTaskClick(task);
                    return;
                }
                return;
            }
            case 16: {
                NewsInfo item = (NewsInfo) this.first;
                RewardHost rewardHost = (RewardHost) this.second;
                DiffUtil.ItemCallback itemCallback = RewardHost.diffCallback;
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(rewardHost, "this$0");
                // Items whose id is the literal invalid_id get no callback and no report. Other
                // items pass their reference key, not their id, to onPostClick, while the report
                // logs the id as PostKey.
                if (!Intrinsics.areEqual(item.getId(), "invalid_id")) {
                    rewardHost.listener.onPostClick(item.getReferenceKey());
                    Context context = EventTrackerHolder.appContext;
                    Bundle bundle = new Bundle();
                    bundle.putString("PostKey", item.getId());
                    AnalyticsUnit unit = AnalyticsUnit.UNIT;
                    EventTrackerHolder.Reporter.reportEvent(bundle, "Newspage_post_onClick");
                    return;
                }
                return;
            }
            case 17:
                // The first object is the ad content view and the second is its click listener.
                // Both are passed, together with the clicked view, to the view class's static
                // handler.
                ImageAdContentView.b((ImageAdContentView) this.first, (View.OnClickListener) this.second, view);
                return;
            default:
                // Every kind not matched above lands here, not just 18, so the objects must be the
                // info view and its icon action.
                Ad.d((PNAPIContentInfoView) this.first, (ContentInfoIconAction) this.second, view);
                return;
        }
    }

    /**
     * Reports the intent to brand safety tracking, then starts it from the fragment.
     * A null intent is ignored.
     */
    public static void safedk_Fragment_startActivity(Fragment fragment, Intent intent) {
        // Cases 1, 3, 6 and 7 start activities through this helper. The log line is written before
        // the null check, so it appears even when nothing starts.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // detectAdClick receives the intent before it is started, with "bolts" as its second
        // argument.
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        // Fragment.startActivity throws an IllegalStateException when the fragment is not attached
        // to a host.
        fragment.startActivity(intent);
    }
}
