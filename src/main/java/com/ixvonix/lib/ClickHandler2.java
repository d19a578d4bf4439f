/*
 * Routes a click to one of twenty behaviours, picked by the action code given at construction, and
 * casts the two stored objects to the types that behaviour expects. Codes 0 to 19 each have their
 * own case, and any other code falls to the news-post case. Most cases forward the click to a
 * listener held by one of the objects, start an activity, update preferences, dismiss a dialog or
 * report an analytics event through EventTrackerHolder.Reporter, and several do more than one of
 * these in a fixed order. Because the casts happen only inside onClick, a mismatched action and
 * object pair fails with a ClassCastException at click time, not when the handler is built.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.UgcActivity;
import com.norsalix.art.activity.fragment.AchievementFragment;
import com.norsalix.art.activity.fragment.BadgeFragment;
import com.norsalix.art.activity.fragment.SwimEventFragment;
import com.norsalix.art.activity.fragment.LuckyFlopDialogFragment;
import com.norsalix.art.activity.fragment.PrincessEventFragment;
import com.norsalix.art.activity.fragment.PuzzleGuideDialog;
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;
import com.norsalix.art.activity.fragment.SwimEventGuideDialog;
import com.norsalix.art.activity.fragment.TaskEntryFragment;
import com.norsalix.art.activity.fragment.LibraryThemeGuideDialog;
import com.norsalix.art.activity.fragment.MyWorksFragment;
import com.norsalix.art.activity.fragment.UnlockCouponDialog;
import com.norsalix.art.activity.fragment.UploadTermsDialog;
import com.norsalix.art.model.Achievement;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.Event;
import com.norsalix.art.model.NewsInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PrincessEventInfo;
import com.norsalix.art.view.AchievementItemView;
import com.norsalix.art.view.AchievementReturnDayView;
import com.norsalix.art.view.JourneyStageItemPopView;
import com.norsalix.art.view.JourneyStageView;
import com.norsalix.art.view.PresetChallenge;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;

public final class ClickHandler2 implements View.OnClickListener {
    /**
     * Selects the case in onClick: values 0 to 19 have dedicated cases, and every other value runs
     * the default news-post case.
     */
    public final int action;
    /**
     * First captured object, whose type depends on action, for example a BaseViewHolder for 0 or a
     * NewsInfo for the default case.
     */
    public final Object first;
    /**
     * Second captured object, cast per action. For 12 and 19 it is a String that is passed on
     * without a null check.
     */
    public final Object second;

    public ClickHandler2(int action, Object first, Object second) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        JourneyStageItemPopView journeyStageItemPopView;
        switch (this.action) {
            // Adapter item click. The holder's position is read at click time rather than bind
            // time, so rows inserted or removed above it don't shift the reported index.
            case 0:
                RecyclerView.ViewHolder viewHolder = (BaseViewHolder) this.first;
                BaseQuickAdapter itemAdapter = (BaseQuickAdapter) this.second;
                Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
                Intrinsics.checkNotNullParameter(itemAdapter, "this$0");
                int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
                // -1 is RecyclerView.NO_POSITION, returned while the holder has no bound position,
                // such as during a pending layout or after removal, and the click is then dropped.
                if (bindingAdapterPosition != -1) {
                    // The position is passed on unchanged, so a holder at adapter position 3
                    // reports 3 to the listener.
                    int position = bindingAdapterPosition + 0;
                    Intrinsics.checkNotNullExpressionValue(view, "v");
                    OnItemClickListener itemClickListener = itemAdapter.getOnItemClickListener();
                    // With no item listener set, the click is ignored.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(itemAdapter, view, position);
                        return;
                    }
                    return;
                }
                return;
            // Card event "get hearts" button. Nothing happens, not even reporting, while
            // backPressBlocked is set.
            case 1:
                CardEventActivity cardEventActivity = (CardEventActivity) this.first;
                CardEventInfo cardEventInfo = (CardEventInfo) this.second;
                String currentEventKey = CardEventActivity.currentEventKey;
                Intrinsics.checkNotNullParameter(cardEventActivity, "this$0");
                Intrinsics.checkNotNullParameter(cardEventInfo, "$eventInfo");
                if (!cardEventActivity.backPressBlocked) {
                    CardEventInfo cardEventInfo2 = cardEventActivity.cardEventInfo;
                    // Loading starts only when the activity already holds its event info, but the
                    // analytics event below is reported either way.
                    if (cardEventInfo2 != null) {
                        View view2 = cardEventActivity.loadingView;
                        // loadingView must be assigned before this click, or an
                        // uninitialized-property exception is raised.
                        if (view2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                            throw null;
                        }
                        view2.setVisibility(0);
                        // The loading view is made visible before the load begins, and
                        // CardEventRewardCallback receives the activity and its event info.
                        cardEventActivity.timerSecondary.load(cardEventActivity, new CardEventRewardCallback(cardEventActivity, cardEventInfo2));
                    }
                    Context context = EventTrackerHolder.appContext;
                    Bundle bundle = new Bundle();
                    // The reported event key comes from the captured eventInfo, not from the
                    // activity's own cardEventInfo field.
                    bundle.putString("eventKey", cardEventInfo.getId());
                    AnalyticsUnit analyticsUnit = AnalyticsUnit.UNIT;
                    EventTrackerHolder.Reporter.reportEvent(bundle, "CardEvent_GetHearts_onClick");
                    return;
                }
                return;
            // Badge cell click. Hands the bound BadgeInfo to the holder's listener, or does
            // nothing if no listener is set.
            case 2:
                BadgeFragment.BadgeHolder badgeHolder = (BadgeFragment.BadgeHolder) this.first;
                BadgeInfo badgeInfo = (BadgeInfo) this.second;
                int badgeLayoutId = BadgeFragment.BadgeHolder.LAYOUT_ID;
                Intrinsics.checkNotNullParameter(badgeHolder, "this$0");
                Intrinsics.checkNotNullParameter(badgeInfo, "$badgeInfo");
                BadgeFragment.BadgeListener badgeListener = badgeHolder.listener;
                if (badgeListener != null) {
                    badgeListener.onBadgeClick(badgeInfo);
                    return;
                }
                return;
            // Task entry card. Opens the task list with the default list key through the SafeDK
            // wrapper, then tells the fragment's listener that the list was opened.
            case 3:
                TaskEntryFragment taskEntryFragment = (TaskEntryFragment) this.first;
                FragmentActivity parentActivity = (FragmentActivity) this.second;
                TaskEntryFragment.Companion entryCompanion = TaskEntryFragment.Companion;
                Intrinsics.checkNotNullParameter(taskEntryFragment, "this$0");
                Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
                int taskListRequestCode = PaintingTaskListActivity.placeholderCode;
                safedkFragmentStartActivity(taskEntryFragment, PaintingTaskListActivity.IntentFactory.createIntent(parentActivity, TaskListKeys.defaultListKey, null, null, 12));
                // The listener is told only after startActivity has been called from the fragment.
                TaskEntryFragment.Listener entryListener = taskEntryFragment.listener;
                if (entryListener != null) {
                    entryListener.onTaskListOpened();
                    return;
                }
                return;
            // Unlock-coupon "use" button. Spends one coupon from the prefCardEventUnlockCoupon
            // preference if any remain.
            case 4:
                FragmentActivity parentActivity2 = (FragmentActivity) this.first;
                UnlockCouponDialog couponDialog = (UnlockCouponDialog) this.second;
                int couponDialogStyle = UnlockCouponDialog.STYLE;
                Intrinsics.checkNotNullParameter(parentActivity2, "$parentActivity");
                Intrinsics.checkNotNullParameter(couponDialog, "this$0");
                int couponCount = SetPrefsKt.getInt(parentActivity2, "prefCardEventUnlockCoupon") - 1;
                // A stored count of 2 becomes 1, is written back and the listener unlocks. A
                // stored 0 gives -1, so nothing is written and nothing unlocks, yet the dialog is
                // still dismissed and "use" is still reported.
                if (couponCount >= 0) {
                    SetPrefsKt.putInt(parentActivity2, couponCount, "prefCardEventUnlockCoupon");
                    UnlockCouponDialog.Listener couponListener = couponDialog.listener;
                    if (couponListener != null) {
                        couponListener.onUnlocked();
                    }
                }
                couponDialog.dismissAllowingStateLoss();
                Context context2 = EventTrackerHolder.appContext;
                Bundle useBundle = BundleFactory.bundleOf("button", "use");
                AnalyticsUnit analyticsUnit2 = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(useBundle, "CardEvent_UnlockDialog_show");
                return;
            // Theme guide cancel. Reports the theme name with button=cancel under the
            // Theme_GuideDialog_onCreate event name, then dismisses the dialog.
            case 5:
                LibraryThemeGuideDialog themeGuideDialog = (LibraryThemeGuideDialog) this.first;
                String themeKey = (String) this.second;
                int themeDialogStyle = 0;
                Intrinsics.checkNotNullParameter(themeGuideDialog, "this$0");
                Intrinsics.checkNotNullParameter(themeKey, "$themeKey");
                Context context3 = EventTrackerHolder.appContext;
                Bundle cancelBundle = TaskLogger.createBundle("themeName", themeKey, "button", "cancel");
                AnalyticsUnit analyticsUnit3 = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(cancelBundle, "Theme_GuideDialog_onCreate");
                themeGuideDialog.dismissAllowingStateLoss();
                return;
            // UGC entry. Opens UgcActivity only when TestModeKt.isUgcEnabled() is true; otherwise
            // the click has no effect.
            case 6:
                MyWorksFragment ugcEntryFragment = (MyWorksFragment) this.first;
                FragmentActivity parentActivity3 = (FragmentActivity) this.second;
                String ugcEntryTag = MyWorksFragment.TAG;
                Intrinsics.checkNotNullParameter(ugcEntryFragment, "this$0");
                Intrinsics.checkNotNullParameter(parentActivity3, "$parentActivity");
                if (TestModeKt.isUgcEnabled()) {
                    int ugcRequestCode = UgcActivity.REQUEST_CODE;
                    safedkFragmentStartActivity(ugcEntryFragment, new Intent(parentActivity3, UgcActivity.class));
                    return;
                }
                return;
            // Flop result close button. The task may be null, and a null task is treated like an
            // ordinary card.
            case 7:
                PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) this.first;
                LuckyFlopDialogFragment flopResultDialog = (LuckyFlopDialogFragment) this.second;
                int flopDialogStyle = LuckyFlopDialogFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(flopResultDialog, "this$0");
                // Removes every pending callback and message from the Handler the clicked view
                // returns, so work posted there earlier won't run after closing. getHandler can be
                // null for a detached view, hence the check.
                if (view != null) {
                    Handler handler = view.getHandler();
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                }
                // Ordinary cards (non-rare or null) report two events, OrdinaryCard_onCreate and
                // RewardCard_onClick, both with button=close. Rare cards report only the RareCard
                // event.
                if (!(paintingTaskBrief != null && paintingTaskBrief.isRare())) {
                    Context context4 = EventTrackerHolder.appContext;
                    Bundle ordinaryBundle = BundleFactory.bundleOf("button", "close");
                    AnalyticsUnit analyticsUnit4 = AnalyticsUnit.UNIT;
                    EventTrackerHolder.Reporter.reportEvent(ordinaryBundle, "Discover_Flop_OrdinaryCard_onCreate");
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("button", "close");
                    EventTrackerHolder.Reporter.reportEvent(bundle2, "Discover_Flop_RewardCard_onClick");
                } else {
                    Context context5 = EventTrackerHolder.appContext;
                    Bundle rareBundle = BundleFactory.bundleOf("button", "close");
                    AnalyticsUnit analyticsUnit5 = AnalyticsUnit.UNIT;
                    EventTrackerHolder.Reporter.reportEvent(rareBundle, "Discover_Flop_Result_RareCard_onCreate");
                }
                // The dialog is dismissed after reporting in both branches.
                flopResultDialog.dismissAllowingStateLoss();
                return;
            // Achievement return-day close. Hides the banner, records today as the close day, then
            // hides the time prompt.
            case 8:
                AchievementFragment achievementFragment = (AchievementFragment) this.first;
                FragmentActivity parentActivity4 = (FragmentActivity) this.second;
                String achievementTag = AchievementFragment.TAG;
                Intrinsics.checkNotNullParameter(achievementFragment, "this$0");
                Intrinsics.checkNotNullParameter(parentActivity4, "$parentActivity");
                View view3 = achievementFragment.returnDayView;
                if (view3 != null) {
                    // 8 is View.GONE, so the banner also gives up its layout space.
                    view3.setVisibility(8);
                }
                int returnDayState = 0;
                String closeDay = DebugLog.getToday();
                // Below API 26 the day is stored through SetPrefsKt.putString. From 26 on, it is
                // written straight to the private misc_prefs file with apply(), which saves
                // asynchronously. Both paths use the same key.
                if (Build.VERSION.SDK_INT < 26) {
                    SetPrefsKt.putString("pref_achievement_return_day_close_day", closeDay);
                } else {
                    SharedPreferences sharedPreferences = parentActivity4.getApplicationContext().getSharedPreferences("misc_prefs", 0);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte…ME, Context.MODE_PRIVATE)");
                    sharedPreferences.edit().putString("pref_achievement_return_day_close_day", closeDay).apply();
                }
                achievementFragment.hideTimePrompt();
                return;
            // Princess event start button. The click is ignored while active is set or when every
            // task is already unlocked, and it needs at least 300 hearts.
            case 9:
                PrincessEventFragment princessFragment = (PrincessEventFragment) this.first;
                FragmentActivity parentActivity5 = (FragmentActivity) this.second;
                String princessTag = PrincessEventFragment.TAG;
                Intrinsics.checkNotNullParameter(princessFragment, "this$0");
                Intrinsics.checkNotNullParameter(parentActivity5, "$parentActivity");
                if (!princessFragment.active) {
                    PrincessEventInfo.Companion companion = PrincessEventInfo.Companion;
                    if (!companion.getPrincessEventInfo().isAllUnlocked()) {
                        if (companion.getPrincessEventInfo().getHeartCount() >= 300) {
                            // Collects the task ids missing from the unlocked list, in task-list
                            // order. For example, tasks [a, b, c] with b unlocked give [a, c].
                            Iterable taskIdList = companion.getPrincessEventInfo().getTaskIdList();
                            ArrayList lockedTaskIds = new ArrayList();
                            Iterator taskIterator = taskIdList.iterator();
                            while (true) {
                                if (!taskIterator.hasNext()) {
                                    break;
                                }
                                Object taskId = taskIterator.next();
                                if (!PrincessEventInfo.Companion.getPrincessEventInfo().getUnlockedTaskIdList().contains((String) taskId)) {
                                    lockedTaskIds.add(taskId);
                                }
                            }
                            // When no locked task is left, no heart is spent and nothing is
                            // reported.
                            if (!lockedTaskIds.isEmpty()) {
                                // A heart is consumed and the buttons refreshed before the unlock
                                // path is chosen, so the UI shows the spend at once.
                                companion.getPrincessEventInfo().consumeHeart();
                                princessFragment.updateButtons();
                                // Two or more candidates start an UnlockRollTimer, kept in
                                // countDownTimer, and set active, which makes later clicks return
                                // early while it stays set. A single candidate is recorded as
                                // unlocked and its dialog is shown at once, with no timer.
                                if (lockedTaskIds.size() > 1) {
                                    UnlockRollTimer unlockTimer = new UnlockRollTimer(princessFragment, lockedTaskIds);
                                    princessFragment.countDownTimer = unlockTimer;
                                    unlockTimer.start();
                                    princessFragment.active = true;
                                } else {
                                    String singleTaskId = (String) CollectionsKt.firstOrNull(lockedTaskIds);
                                    if (singleTaskId != null) {
                                        companion.getPrincessEventInfo().recordTaskUnlocked(singleTaskId);
                                        princessFragment.showUnlockDialog(singleTaskId);
                                    }
                                }
                                Context context6 = EventTrackerHolder.appContext;
                                // PrincessEvent_Start is reported for both the timer path and the
                                // single-unlock path.
                                EventTrackerHolder.Reporter.reportSimpleEvent("PrincessEvent_Start");
                                return;
                            }
                            return;
                        }
                        // Reached only when the heart count is below 300. The user gets the "not
                        // enough" toast instead of an unlock.
                        int toastDuration = ToastHelper.DEFAULT_DURATION;
                        ToastHelper.Companion.makeText(parentActivity5, R.string.princess_event_unlock_not_enough, 1).show();
                        return;
                    }
                    return;
                }
                return;
            // Puzzle guide "go" button. Calls onGo first, then dismisses the dialog and reports
            // button=go with the event key.
            case 10:
                PuzzleGuideDialog puzzleGuideDialog = (PuzzleGuideDialog) this.first;
                String eventKey = (String) this.second;
                int puzzleDialogStyle = PuzzleGuideDialog.STYLE;
                Intrinsics.checkNotNullParameter(puzzleGuideDialog, "this$0");
                Intrinsics.checkNotNullParameter(eventKey, "$id");
                PuzzleGuideDialog.Listener puzzleListener = puzzleGuideDialog.listener;
                if (puzzleListener != null) {
                    puzzleListener.onGo();
                }
                puzzleGuideDialog.dismissAllowingStateLoss();
                Context context7 = EventTrackerHolder.appContext;
                Bundle goBundle = TaskLogger.createBundle("button", "go", "eventKey", eventKey);
                AnalyticsUnit analyticsUnit6 = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(goBundle, "PuzzleEvent_GuideDialog_onClick");
                return;
            // Swim event "get shells" button. Ignored entirely while getNeedsRefresh() is true;
            // otherwise it is reported before anything else happens.
            case 11:
                SwimEventFragment bikiniEventDialog = (SwimEventFragment) this.first;
                FragmentActivity parentActivity6 = (FragmentActivity) this.second;
                String bikiniTag = SwimEventFragment.TAG;
                Intrinsics.checkNotNullParameter(bikiniEventDialog, "this$0");
                Intrinsics.checkNotNullParameter(parentActivity6, "$parentActivity");
                if (bikiniEventDialog.getNeedsRefresh()) {
                    return;
                }
                Context context8 = EventTrackerHolder.appContext;
                EventTrackerHolder.Reporter.reportSimpleEvent("BikiniEvent_GetShells_onClick");
                // Until the guide has been shown, it is opened in the fragment's child
                // FragmentManager under the tag swim_event_guide and the fragment stays open. Its
                // GuideCallback receives the fragment, the guide and the activity.
                if (!SwimEventGuideDialog.isGuideShown()) {
                    SwimEventGuideDialog guideDialog = new SwimEventGuideDialog();
                    guideDialog.callback = new SwimEventGuideDialog.GuideCallback(bikiniEventDialog, guideDialog, parentActivity6);
                    FragmentManager childFragmentManager = bikiniEventDialog.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                    guideDialog.show(childFragmentManager, "swim_event_guide");
                    return;
                }
                PaintingTaskListActivity taskListActivity;
                // A new task list for the swim event key starts only when the host is a
                // PaintingTaskListActivity. With any other host, the fragment is just dismissed.
                if (parentActivity6 instanceof PaintingTaskListActivity) {
                    taskListActivity = (PaintingTaskListActivity) parentActivity6;
                } else {
                    taskListActivity = null;
                }
                if (taskListActivity != null) {
                    taskListActivity.startActivity(PaintingTaskListActivity.IntentFactory.createIntent(taskListActivity, null, Event.Companion.getSWIM_EVENT().getKey(), null, 30));
                }
                bikiniEventDialog.dismissAllowingStateLoss();
                return;
            // Share button. When TestModeKt.isGreetingEnabled() is true, the greeting dialog opens
            // with the fragment's taskType and the captured username; otherwise the plain share
            // flow runs.
            case 12:
                TaskDetailDialogFragment shareResultFragment = (TaskDetailDialogFragment) this.first;
                String username = (String) this.second;
                String shareTag = TaskDetailDialogFragment.TAG;
                Intrinsics.checkNotNullParameter(shareResultFragment, "this$0");
                if (TestModeKt.isGreetingEnabled()) {
                    shareResultFragment.showShareGreetDialog(shareResultFragment.taskType, username);
                    return;
                } else {
                    shareResultFragment.onShareClick();
                    return;
                }
            // Upload terms accept. Stores pref_upload_terms=true before notifying the listener and
            // dismissing, with the same API 26 split as the return-day case.
            case 13:
                FragmentActivity parentActivity7 = (FragmentActivity) this.first;
                UploadTermsDialog uploadTermsDialog = (UploadTermsDialog) this.second;
                int termsDialogStyle = UploadTermsDialog.STYLE;
                Intrinsics.checkNotNullParameter(parentActivity7, "$parentActivity");
                Intrinsics.checkNotNullParameter(uploadTermsDialog, "this$0");
                if (Build.VERSION.SDK_INT < 26) {
                    SetPrefsKt.putBoolean("pref_upload_terms", true);
                } else {
                    SharedPreferences sharedPreferences2 = parentActivity7.getApplicationContext().getSharedPreferences("misc_prefs", 0);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "context.applicationConte…ME, Context.MODE_PRIVATE)");
                    sharedPreferences2.edit().putBoolean("pref_upload_terms", true).apply();
                }
                UploadTermsDialog.Listener termsListener = uploadTermsDialog.listener;
                if (termsListener != null) {
                    termsListener.onAccepted();
                }
                uploadTermsDialog.dismissAllowingStateLoss();
                return;
            // Achievement cell. Passes the bound Achievement to the item view's listener if one is
            // set.
            case 14:
                AchievementItemView achievementItemView = (AchievementItemView) this.first;
                Achievement achievement = (Achievement) this.second;
                Intrinsics.checkNotNullParameter(achievementItemView, "this$0");
                Intrinsics.checkNotNullParameter(achievement, "$achievement");
                AchievementBadgeAdapter.OnItemClickListener achievementListener = achievementItemView.listener;
                if (achievementListener != null) {
                    achievementListener.onAchievementClick(achievement);
                    return;
                }
                return;
            // Task cell. With UGC enabled the click becomes a preview request at Point(0, 0);
            // otherwise it is a task click with 0 as the first argument. With no listener set,
            // nothing happens.
            case 15:
                PaintingItemViews.TaskItemView taskItemView = (PaintingItemViews.TaskItemView) this.first;
                PaintingTaskBrief task = (PaintingTaskBrief) this.second;
                int defaultFlag = PaintingItemViews.TaskItemView.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(taskItemView, "this$0");
                Intrinsics.checkNotNullParameter(task, "$task");
                if (TestModeKt.isUgcEnabled()) {
                    PaintingListAdapter.ItemClickListener itemClickListener = taskItemView.itemListener;
                    if (itemClickListener != null) {
                        itemClickListener.onPreview(new android.graphics.Point(0, 0), task);
                        return;
                    }
                    return;
                }
                PaintingListAdapter.ItemClickListener itemClickListener2 = taskItemView.itemListener;
                if (itemClickListener2 != null) {
                    itemClickListener2.onTaskClick(0, task);
                    return;
                }
                return;
            // Compact and wide task cards (16 and 17) behave alike: each forwards its bound task
            // brief to its own listener.
            case 16:
                TaskCardViews.CompactCard compactCard = (TaskCardViews.CompactCard) this.first;
                PaintingTaskBrief taskBrief = (PaintingTaskBrief) this.second;
                int compactViewType = TaskCardViews.CompactCard.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(compactCard, "this$0");
                Intrinsics.checkNotNullParameter(taskBrief, "$taskBrief");
                TaskCardViews.BaseCard.Listener compactListener = compactCard.listener;
                if (compactListener != null) {
                    compactListener.onTaskClick(taskBrief);
                    return;
                }
                return;
            case 17:
                TaskCardViews.WideCard wideCard = (TaskCardViews.WideCard) this.first;
                PaintingTaskBrief taskBrief2 = (PaintingTaskBrief) this.second;
                int wideViewType = TaskCardViews.WideCard.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(wideCard, "this$0");
                Intrinsics.checkNotNullParameter(taskBrief2, "$taskBrief");
                TaskCardViews.BaseCard.Listener wideListener = wideCard.listener;
                if (wideListener != null) {
                    wideListener.onTaskClick(taskBrief2);
                    return;
                }
                return;
            // Journey stage click. Acts only when the clicked view is a JourneyStageItemPopView
            // that carries stage info.
            case 18:
                JourneyStageView journeyStageView = (JourneyStageView) this.first;
                Context context9 = (Context) this.second;
                Intrinsics.checkNotNullParameter(journeyStageView, "this$0");
                Intrinsics.checkNotNullParameter(context9, "$context");
                if (view instanceof JourneyStageItemPopView) {
                    journeyStageItemPopView = (JourneyStageItemPopView) view;
                } else {
                    journeyStageItemPopView = null;
                }
                if (journeyStageItemPopView != null) {
                    PresetChallenge journeyStageInfo = journeyStageItemPopView.getJourneyStageInfo();
                    if (journeyStageInfo == null) {
                        return;
                    }
                    // When the stage's rewardKey holds true, the stage counts as locked: a toast
                    // names the month and day from its date, and the listener is not called.
                    if (((Boolean) journeyStageInfo.rewardKey.getValue()).booleanValue()) {
                        // date must split on "." into at least three integer parts, or parseInt or
                        // get throws. Parts [x, 3, 7] pick month name index 2 from R.array.month
                        // and day 7.
                        Iterable dateParts = StringsKt.split(journeyStageInfo.date, new String[]{"."});
                        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(dateParts, 10));
                        for (String part : (Iterable<String>) dateParts) {
                            arrayList.add(Integer.valueOf(Integer.parseInt(part)));
                        }
                        int intValue = ((Number) arrayList.get(1)).intValue();
                        int intValue2 = ((Number) arrayList.get(2)).intValue();
                        String string = context9.getString(R.string.toast_message_journey_locked, context9.getResources().getStringArray(R.array.month)[intValue - 1] + ' ' + intValue2);
                        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…ked, \"$monthString $day\")");
                        int lockedToastDuration = ToastHelper.DEFAULT_DURATION;
                        ToastHelper.Companion.makeText(context9, string, 1).show();
                        return;
                    }
                    // Open stages go to the view's listener, and the theme key is reported even
                    // when no listener is set.
                    JourneyStageView.Listener listener = journeyStageView.getListener();
                    if (listener != null) {
                        listener.onStageClick(journeyStageInfo);
                    }
                    Context context10 = EventTrackerHolder.appContext;
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("themeName", journeyStageInfo.key);
                    AnalyticsUnit analyticsUnit7 = AnalyticsUnit.UNIT;
                    EventTrackerHolder.Reporter.reportEvent(bundle3, "HalloweenJourney_ThemeGoButton_onClick");
                    return;
                }
                return;
            // Activity list row. Forwards the captured activity id, which may be null, to the
            // holder's listener.
            case 19:
                ActivityListAdapter.ItemHolder itemHolder = (ActivityListAdapter.ItemHolder) this.first;
                String activityID = (String) this.second;
                int holderViewType = ActivityListAdapter.ItemHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(itemHolder, "this$0");
                ActivityListAdapter.ItemHolder.Listener holderListener = itemHolder.listener;
                if (holderListener != null) {
                    holderListener.onItemClick(activityID);
                    return;
                }
                return;
            // Every other action code is a news post click. Posts whose id equals invalid_id are
            // ignored entirely.
            default:
                NewsInfo item = (NewsInfo) this.first;
                RewardHost rewardHost = (RewardHost) this.second;
                DiffUtil.ItemCallback itemCallback = RewardHost.diffCallback;
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(rewardHost, "this$0");
                if (!Intrinsics.areEqual(item.getId(), "invalid_id")) {
                    // The listener gets the post's reference key, while analytics records its id
                    // under PostKey. rewardHost.listener is called without a null check.
                    rewardHost.listener.onPostClick(item.getReferenceKey());
                    Context context11 = EventTrackerHolder.appContext;
                    Bundle bundle4 = new Bundle();
                    bundle4.putString("PostKey", item.getId());
                    AnalyticsUnit analyticsUnit8 = AnalyticsUnit.UNIT;
                    EventTrackerHolder.Reporter.reportEvent(bundle4, "Newspage_post_onClick");
                    return;
                }
                return;
        }
    }

    // Starts the activity through the SafeDK brand-safety hook, skipping a null intent.
    public static void safedkFragmentStartActivity(Fragment fragment, Intent intent) {
        // The log line is written before the null check, so it appears even when no activity
        // starts.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // The intent goes to BrandSafetyUtils.detectAdClick with the label bolts before the
        // fragment starts it.
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        fragment.startActivity(intent);
    }
}
