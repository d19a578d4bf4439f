/*
 * A single View.OnClickListener serves many screens. The integer type given at construction picks
 * one branch of onClick, and that branch casts the stored target to the screen, dialog or listener
 * it expects. Most branches close, navigate or change views on that target. Many also report an
 * analytics event through EventTrackerHolder.Reporter, with a Bundle describing the button.
 * Outside links and task screens are started through startActivityWithAdCheck, which hands the
 * intent to SafeDK's ad-click detection first. Both fields are final, so an instance always runs
 * the same branch on the same target.
 */
package com.ixvonix.lib;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.paint.by.numbers.coloring.pages.christmas.R;
import com.paintColor.calendarview.weiget.CalendarView;
import com.norsalix.art.activity.AddWidgetActivity;
import com.norsalix.art.activity.BadgeQuestActivity;
import com.norsalix.art.activity.CropActivity;
import com.norsalix.art.activity.DiamondRewardFinishActivity;
import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.activity.HintsStoreActivity;
import com.norsalix.art.activity.ModuleEventDetailActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.SearchActivity;
import com.norsalix.art.activity.fragment.BaseActivityDialog;
import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.norsalix.art.activity.fragment.CancelableDialogFragment;
import com.norsalix.art.activity.fragment.CardEventListAdapter;
import com.norsalix.art.activity.fragment.DailyGuideDialog;
import com.norsalix.art.activity.fragment.DeleteConfirmDialogFragment;
import com.norsalix.art.activity.fragment.EasterFragment;
import com.norsalix.art.activity.fragment.FuriousRacingEventDialog;
import com.norsalix.art.activity.fragment.GuideOverlayFragment;
import com.norsalix.art.activity.fragment.HighlightImageDialog;
import com.norsalix.art.activity.fragment.JourneyFragment;
import com.norsalix.art.activity.fragment.MyWorksFragment;
import com.norsalix.art.activity.fragment.NoticeDialogFragment;
import com.norsalix.art.activity.fragment.RewardVideoDialog;
import com.norsalix.art.activity.fragment.ThemeEventFragment;
import com.norsalix.art.activity.fragment.ThemeEventHistory;
import com.norsalix.art.activity.fragment.UnlockGuideDialogFragment;
import com.norsalix.art.activity.fragment.UnlockHostFragment;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.EasterTaskView;
import com.norsalix.art.view.JourneyStageItemPopView;
import com.norsalix.art.view.JourneyStageView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;

public final class ClickHandler4 implements View.OnClickListener {
    /**
     * Selects the branch. Types 0 and 2 to 28 have their own cases. Type 1 and every other value,
     * negatives included, fall to the default branch, which treats the target as a
     * DeleteConfirmDialogFragment.
     */
    public final int type;
    /**
     * The object the chosen branch acts on. It must match that branch's cast, or the click throws
     * ClassCastException. Only branch 15 explicitly tolerates a null target.
     */
    public final Object target;

    /**
     * Takes the target first and the type second, the reverse of the field order, so swapped
     * arguments will not compile only if the target is not an int.
     */
    public ClickHandler4(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Each branch returns right after its work, so exactly one branch runs per click. The clicked
     * view v is used only by branches 15 and 20.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // The type chosen at construction selects which screen handles the click.
        switch (this.type) {
            case 0:
                com.google.android.exoplayer2.ui.d.i trackAdapter = (com.google.android.exoplayer2.ui.d.i) this.target;
                // Reads the player event source from the outer object this$0$ of the cast target.
                // When it is null the click does nothing.
                PlayerEventSource playerEventSource = trackAdapter.this$0$.j0;
                if (playerEventSource != null) {
                    // Rebuilds the current track selection parameters with overrides of type 3 and
                    // all preferences cleared, and sets the result back on the same source. Only
                    // after that is dismiss called on m.
                    trackAdapter.this$0$.j0.setTrackSelectionParameters(playerEventSource.getTrackSelectionParameters().buildUpon().clearOverridesOfType(3).clearPreferences().build());
                    trackAdapter.this$0$.m.dismiss();
                    return;
                }
                return;
            case 2:
                AddWidgetActivity addWidgetActivity = (AddWidgetActivity) this.target;
                int i = AddWidgetActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(addWidgetActivity, "this$0");
                // A close control that goes through the activity's normal back handling, so it
                // behaves the same as the system back key.
                addWidgetActivity.onBackPressed();
                return;
            case 3:
                BadgeQuestActivity badgeQuestActivity = (BadgeQuestActivity) this.target;
                int i2 = BadgeQuestActivity.DEFAULT_PAGE;
                Intrinsics.checkNotNullParameter(badgeQuestActivity, "this$0");
                // Moves to page 1 with smooth scrolling only when another page is showing. For
                // example, on page 0 a click animates to page 1, and on page 1 it does nothing. An
                // unset pager goes to the uninitialized-property helper with its field name
                // instead of being dereferenced.
                ViewPager viewPager = badgeQuestActivity.pager;
                if (viewPager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pager");
                    throw null;
                } else if (viewPager.getCurrentItem() != 1) {
                    ViewPager viewPager2 = badgeQuestActivity.pager;
                    if (viewPager2 != null) {
                        viewPager2.setCurrentItem(1, true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("pager");
                        throw null;
                    }
                }
                return;
            case 4:
                CropActivity cropActivity = (CropActivity) this.target;
                Bitmap.CompressFormat compressFormat = CropActivity.COMPRESS_FORMAT;
                Intrinsics.checkNotNullParameter(cropActivity, "this$0");
                // If 1:1 is already selected, the branch returns at once, so repeated clicks do
                // not re-run the ratio change.
                View view = cropActivity.tvRatio1_1;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvRatio1_1");
                    throw null;
                } else if (!view.isSelected()) {
                    View view2 = cropActivity.tvRatio1_1;
                    if (view2 != null) {
                        view2.setSelected(true);
                        // The 4:3 label is deselected so that only one ratio label stays selected.
                        View view3 = cropActivity.tvRatio4_3;
                        if (view3 != null) {
                            view3.setSelected(false);
                            // Runs the click handling of the first entry in ratioViews. With an
                            // empty list, getOrNull yields null and only the two labels change
                            // state.
                            ViewGroup viewGroup = (ViewGroup) CollectionsKt.getOrNull(0, cropActivity.ratioViews);
                            if (viewGroup != null) {
                                viewGroup.performClick();
                                return;
                            }
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("tvRatio4_3");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("tvRatio1_1");
                    throw null;
                } else {
                    return;
                }
            case 5:
                DiamondRewardFinishActivity rewardFinishActivity = (DiamondRewardFinishActivity) this.target;
                int i3 = 0;
                Intrinsics.checkNotNullParameter(rewardFinishActivity, "this$0");
                // If the reward was already granted, the screen just finishes. Otherwise it closes
                // through finishWithReward with the stored rewardCount.
                if (rewardFinishActivity.rewarded) {
                    rewardFinishActivity.finish();
                } else {
                    rewardFinishActivity.finishWithReward(rewardFinishActivity.rewardCount);
                }
                Context context = EventTrackerHolder.appContext;
                // The event name is built from eventSource and the _RewardsWindow_onClick suffix.
                // It is reported with btn=cancel on both paths above.
                String str = StringBuilders.concat(rewardFinishActivity.eventSource, "_RewardsWindow_onClick");
                Bundle cancelBundle = BundleFactory.bundleOf("btn", "cancel");
                AnalyticsUnit rewardUnit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(cancelBundle, str);
                return;
            case 6:
                HalloweenPromotionActivity promotionActivity = (HalloweenPromotionActivity) this.target;
                boolean promotionShowing = HalloweenPromotionActivity.isShowing;
                Intrinsics.checkNotNullParameter(promotionActivity, "this$0");
                // Chooses the weekly plan first. The click is then reported under the fixed name
                // ChristmasPage_onClick, with btn_text=week and the screen's from-source.
                promotionActivity.selectPlan(PremiumPlan.WEEKLY);
                Context context2 = EventTrackerHolder.appContext;
                Bundle weeklyBundle = BundleFactory.bundleOf("btn_text", "week");
                weeklyBundle.putString("from", promotionActivity.getFromSource());
                AnalyticsUnit weeklyUnit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(weeklyBundle, "ChristmasPage_onClick");
                return;
            case 7:
                HintsStoreActivity hintsStoreActivity = (HintsStoreActivity) this.target;
                int i5 = 0;
                Intrinsics.checkNotNullParameter(hintsStoreActivity, "this$0");
                try {
                    // Opens the terms page with an ACTION_VIEW intent. If no installed app can
                    // handle it, startActivity throws ActivityNotFoundException, and the catch
                    // below shows the no-browser toast instead of crashing.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://doc.company.example/paint_color_terms.html"));
                    startActivityWithAdCheck(hintsStoreActivity, intent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    int i6 = ToastHelper.DEFAULT_DURATION;
                    ToastHelper.Companion.makeText(hintsStoreActivity, R.string.toast_message_no_browser, 0).show();
                    return;
                }
            case 8:
                ModuleEventDetailActivity moduleEventDetailActivity = (ModuleEventDetailActivity) this.target;
                int i7 = 0;
                Intrinsics.checkNotNullParameter(moduleEventDetailActivity, "this$0");
                // This back control only finishes the detail screen; nothing is logged.
                moduleEventDetailActivity.finish();
                return;
            case 9:
                PaintingTaskActivity paintingTaskActivity = (PaintingTaskActivity) this.target;
                int i8 = PaintingTaskActivity.DEFAULT_TASK_STAGE;
                Intrinsics.checkNotNullParameter(paintingTaskActivity, "this$0");
                // With the double-hints ad ready, it is shown with a reward of twice
                // HintRewards.REWARD_COUNT. The reward is three times that count when the device
                // supports triple hints and this screen has isTripleHints set. For example, a
                // count of 5 gives 10, or 15.
                if (paintingTaskActivity.isDoubleHintsReady()) {
                    if (!DeviceFeatures.hasTripleHints() || !paintingTaskActivity.isTripleHints) {
                        PurchaseHandler.instance.getClass();
                        PaintingTaskActivity.showAdForPosition(paintingTaskActivity, HintRewards.REWARD_COUNT * 2);
                    } else {
                        PurchaseHandler.instance.getClass();
                        PaintingTaskActivity.showAdForPosition(paintingTaskActivity, HintRewards.REWARD_COUNT * 3);
                    }
                } else {
                    // When no ad is ready, the user is told, an ad starts loading, and the screen
                    // is marked as waiting for it. The retry timer is cancelled and then started,
                    // so it restarts from this click.
                    int i9 = ToastHelper.DEFAULT_DURATION;
                    ToastHelper.Companion.makeText(paintingTaskActivity, R.string.toast_message_double_hints_not_ready, 0).show();
                    paintingTaskActivity.rewardedAd.load(paintingTaskActivity, null);
                    paintingTaskActivity.waitingForAd = true;
                    paintingTaskActivity.adRetryTimer.cancel();
                    paintingTaskActivity.adRetryTimer.start();
                }
                // The double-hints icon is hidden on both paths (8 is View.GONE), so it cannot be
                // tapped again until something shows it.
                View view4 = paintingTaskActivity.clDoubleHints;
                if (view4 != null) {
                    view4.setVisibility(8);
                    Context context4 = EventTrackerHolder.appContext;
                    Bundle bundle = new Bundle();
                    // The type key is added only on devices with triple hints. Elsewhere the
                    // DoubleHints_Icon_onClick event goes out with an empty bundle.
                    if (DeviceFeatures.hasTripleHints()) {
                        if (paintingTaskActivity.isTripleHints) {
                            bundle.putString("type", "3hints");
                        } else {
                            bundle.putString("type", "2hints");
                        }
                    }
                    AnalyticsUnit hintsUnit = AnalyticsUnit.UNIT;
                    EventTrackerHolder.Reporter.reportEvent(bundle, "DoubleHints_Icon_onClick");
                    return;
                }
                // An unset clDoubleHints reaches the uninitialized-property helper only after the
                // ad step above has already run.
                Intrinsics.throwUninitializedPropertyAccessException("clDoubleHints");
                throw null;
            case 10:
                SearchActivity searchActivity = (SearchActivity) this.target;
                int i10 = SearchActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                searchActivity.onBackPressed();
                return;
            case 11:
                UnlockHostFragment unlockHostFragment = (UnlockHostFragment) this.target;
                int i11 = UnlockHostFragment.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(unlockHostFragment, "this$0");
                Context context5 = EventTrackerHolder.appContext;
                String str2 = unlockHostFragment.eventType;
                // The event name is derived from eventType by buildEventName. The cancel click is
                // logged with the from value before the dialog closes.
                String eventName = UnlockHostFragment.buildEventName(str2, true);
                Bundle bundle2 = new Bundle();
                bundle2.putString("from", unlockHostFragment.from);
                bundle2.putString("btn_text", "cancel");
                AnalyticsUnit cancelUnit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(bundle2, eventName);
                // dismissAllowingStateLoss still closes the dialog after its host has saved state,
                // a case in which plain dismiss throws.
                unlockHostFragment.dismissAllowingStateLoss();
                return;
            case 12:
                GuideOverlayFragment overlayFragment = (GuideOverlayFragment) this.target;
                String str3 = GuideOverlayFragment.TAG;
                Intrinsics.checkNotNullParameter(overlayFragment, "this$0");
                // Hides the overlay view. A null overlayView is ignored without error.
                View view5 = overlayFragment.overlayView;
                if (view5 != null) {
                    view5.setVisibility(8);
                    return;
                }
                return;
            case 13:
                DailyGuideDialog dailyGuideDialog = (DailyGuideDialog) this.target;
                int i12 = DailyGuideDialog.NONE;
                Intrinsics.checkNotNullParameter(dailyGuideDialog, "this$0");
                // Test mode skips the analytics call, but the dialog closes in both modes.
                if (!DeviceFeatures.isTestMode()) {
                    Context context6 = EventTrackerHolder.appContext;
                    Bundle closeBundle = BundleFactory.bundleOf("Button", "close");
                    AnalyticsUnit guideUnit = AnalyticsUnit.UNIT;
                    EventTrackerHolder.Reporter.reportEvent(closeBundle, "Daily_GuideDialog_onClick");
                }
                dailyGuideDialog.dismissAllowingStateLoss();
                return;
            case 14:
                // The CalendarView is used through its ViewPager type. The click logs a Page event
                // and then moves one page back.
                ViewPager calendarView = (CalendarView) this.target;
                boolean z = DailyCalendarDialog.isShowing;
                Context context7 = EventTrackerHolder.appContext;
                Bundle pageBundle = BundleFactory.bundleOf("button", "Page");
                AnalyticsUnit calendarUnit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(pageBundle, "Daily_Calendar_GuideDialog_onClick");
                // Steps back one page with smooth scrolling. On page 0 the index becomes -1 and
                // fails the check, so the pager stays put, although the event has already been
                // logged.
                int currentItem = calendarView.getCurrentItem() - 1;
                if (currentItem >= 0) {
                    calendarView.setCurrentItem(currentItem, true);
                    return;
                }
                return;
            case 15:
                View.OnClickListener onClickViewListener = (View.OnClickListener) this.target;
                int i13 = 0;
                // A pass-through branch that forwards the same clicked view to the wrapped
                // listener. A null target makes the click a no-op.
                if (onClickViewListener != null) {
                    onClickViewListener.onClick(v);
                }
                return;
            case 16:
                ClickActionHolder actionHolder = (ClickActionHolder) this.target;
                Intrinsics.checkNotNullParameter(actionHolder, "this$0");
                // Runs the holder's clickAction; the clicked view is not passed on.
                actionHolder.clickAction.perform();
                return;
            case 17:
                BaseDialogFragment noticeDialog = (NoticeDialogFragment) this.target;
                int i14 = NoticeDialogFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(noticeDialog, "this$0");
                // A plain close button that dismisses only, with no listener or analytics call.
                noticeDialog.dismissAllowingStateLoss();
                return;
            case 18:
                RewardVideoDialog rewardVideoDialog = (RewardVideoDialog) this.target;
                int i15 = 0;
                Intrinsics.checkNotNullParameter(rewardVideoDialog, "this$0");
                // Same as the notice dialog: it dismisses the reward video dialog and does nothing
                // else.
                rewardVideoDialog.dismissAllowingStateLoss();
                return;
            case 19:
                CancelableDialogFragment cancelableDialog = (CancelableDialogFragment) this.target;
                int i16 = CancelableDialogFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(cancelableDialog, "this$0");
                // If a listener is set, it hears onCancel before the dismiss call. Without a
                // listener the dialog just closes.
                CancelableDialogFragment.Listener cancelListener = cancelableDialog.listener;
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                cancelableDialog.dismissAllowingStateLoss();
                return;
            case 20:
                EasterFragment easterFragment = (EasterFragment) this.target;
                String str6 = EasterFragment.TAG;
                Intrinsics.checkNotNullParameter(easterFragment, "this$0");
                // Only clicks on an EasterTaskView are handled. The clicked view supplies its own
                // task brief, so one handler can serve every task view in the fragment.
                EasterTaskView taskView = v instanceof EasterTaskView ? (EasterTaskView) v : null;
                if (taskView != null) {
                    PaintingTaskBrief taskBrief = taskView.getTaskBrief();
                    // Locked task views and views without a brief ignore the click.
                    if (taskBrief != null && !taskView.getLocked()) {
                        ExecuteStatus executeStatus = taskBrief.getExecuteStatus();
                        // A None status starts the task, Processing and Done both open the task
                        // detail, and any other status does nothing.
                        switch (executeStatus) {
                            case None:
                                // If the fragment is no longer attached to an activity, it returns
                                // before anything starts.
                                FragmentActivity activity2 = easterFragment.getActivity();
                                if (activity2 == null) {
                                    return;
                                }
                                String id = taskBrief.getId();
                                // An id already in processingTaskIds is only logged, so a second
                                // painting screen is not launched for a task still in processing.
                                if (easterFragment.processingTaskIds.contains(id)) {
                                    TaskLogger.logMessage("Task ", id, " is in processing.", EasterFragment.TAG);
                                    return;
                                }
                                int i17 = PaintingTaskActivity.DEFAULT_TASK_STAGE;
                                // The painting screen is opened with the tag easter through the
                                // ad-check starter below.
                                startActivityWithAdCheck(activity2, PaintingTaskActivity.createIntent(activity2, taskBrief, "easter"));
                                return;
                            case Processing:
                                easterFragment.showTaskDetail(taskBrief);
                                return;
                            case Done:
                                easterFragment.showTaskDetail(taskBrief);
                                return;
                            default:
                                return;
                        }
                    }
                    return;
                }
                return;
            case 21:
                ThemeEventFragment themeEventFragment = (ThemeEventFragment) this.target;
                String str7 = ThemeEventFragment.Companion.getTAG();
                Intrinsics.checkNotNullParameter(themeEventFragment, "this$0");
                // The history dialog is shown only while the fragment is added, because
                // getChildFragmentManager throws IllegalStateException on a fragment that is not
                // attached.
                if (themeEventFragment.isAdded()) {
                    String str8 = ThemeEventHistory.TAG;
                    // create(false) builds a fresh history dialog. It is shown in the child
                    // fragment manager under the tag card_event_history.
                    BaseDialogFragment themeEventHistory = ThemeEventHistory.factory.create(false);
                    FragmentManager childFragmentManager2 = themeEventFragment.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager2, "childFragmentManager");
                    themeEventHistory.show(childFragmentManager2, "card_event_history");
                    return;
                }
                return;
            case 22:
                BaseDialogFragment unlockGuideDialog = (UnlockGuideDialogFragment) this.target;
                int i18 = 0;
                Intrinsics.checkNotNullParameter(unlockGuideDialog, "this$0");
                // The unlock guide closes first, and the click is then logged with Button=close.
                unlockGuideDialog.dismissAllowingStateLoss();
                Context context9 = EventTrackerHolder.appContext;
                Bundle bundle3 = BundleFactory.bundleOf("Button", "close");
                AnalyticsUnit unlockGuideUnit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(bundle3, "Event_Unlockedguide_onClick");
                return;
            case 23:
                FbEventListFragment fbEventListFragment = (FbEventListFragment) this.target;
                String str9 = FbEventListFragment.TAG;
                Intrinsics.checkNotNullParameter(fbEventListFragment, "this$0");
                // The refresh spinner is turned on before the refresh request, so feedback appears
                // at once. The request itself is sent to the view model obtained from
                // AppViewModels.
                SwipeRefreshLayout swipeRefreshLayout = fbEventListFragment.swipeLayout;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(true);
                    if (fbEventListFragment.fbEventListViewModel != null) {
                        FbEventListViewModel.refresh((FbEventListViewModel) AppViewModels.fbEventListViewModel.getValue());
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("fbEventListViewModel");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
                    throw null;
                }
            case 24:
                FuriousRacingEventDialog racingEventDialog = (FuriousRacingEventDialog) this.target;
                int i19 = 0;
                Intrinsics.checkNotNullParameter(racingEventDialog, "this$0");
                // When all tasks are finished, the button means color: the dismiss listener's
                // onAction runs and a GiftDialog event is logged. Otherwise it means continue and
                // only an UnlockDialog event is logged. The dialog closes on both paths.
                if (racingEventDialog.finishedAllTasks) {
                    FuriousRacingEventDialog.Listener listener = racingEventDialog.dismissListener;
                    if (listener != null) {
                        listener.onAction();
                    }
                    Context context10 = EventTrackerHolder.appContext;
                    Bundle colorBundle = BundleFactory.bundleOf("button", "color");
                    AnalyticsUnit giftUnit = AnalyticsUnit.UNIT;
                    EventTrackerHolder.Reporter.reportEvent(colorBundle, "RacingEvent_GiftDialog_onClick");
                } else {
                    Context context11 = EventTrackerHolder.appContext;
                    Bundle continueBundle = BundleFactory.bundleOf("button", "continue");
                    AnalyticsUnit continueUnit = AnalyticsUnit.UNIT;
                    EventTrackerHolder.Reporter.reportEvent(continueBundle, "RacingEvent_UnlockDialog_onClick");
                }
                racingEventDialog.dismissAllowingStateLoss();
                return;
            case 25:
                BaseActivityDialog activityDialog = (BaseActivityDialog) this.target;
                int i20 = BaseActivityDialog.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(activityDialog, "this$0");
                // Dismisses first, then records the cancel click through the dialog's own
                // trackClick.
                activityDialog.dismissAllowingStateLoss();
                activityDialog.trackClick("cancel");
                return;
            case 26:
                BaseDialogFragment highlightImageDialog = (HighlightImageDialog) this.target;
                String str10 = HighlightImageDialog.TAG;
                Intrinsics.checkNotNullParameter(highlightImageDialog, "this$0");
                // The static current reference is cleared before dismissing, so it no longer holds
                // a dialog after this click.
                HighlightImageDialog.current = null;
                highlightImageDialog.dismissAllowingStateLoss();
                return;
            case 27:
                JourneyFragment journeyFragment = (JourneyFragment) this.target;
                int i21 = 0;
                Intrinsics.checkNotNullParameter(journeyFragment, "this$0");
                // Hides every pop view on the journey stage view. An unset journeyStageView
                // reaches the uninitialized-property helper instead.
                JourneyStageView journeyStageView = journeyFragment.journeyStageView;
                if (journeyStageView != null) {
                    for (JourneyStageItemPopView popView : journeyStageView.popViews) {
                        popView.setVisibility(8);
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("journeyStageView");
                throw null;
            case 28:
                MyWorksFragment myWorksFragment = (MyWorksFragment) this.target;
                String str11 = MyWorksFragment.TAG;
                Intrinsics.checkNotNullParameter(myWorksFragment, "this$0");
                ViewPager pager = myWorksFragment.pager;
                if (pager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pager");
                    throw null;
                }
                // On page 2 (tab reselected) the click scrolls the page to the top. On any other page it jumps straight to
                // page 2.
                if (pager.getCurrentItem() == 2) {
                    myWorksFragment.scrollToTop();
                } else {
                    ViewPager pager2 = myWorksFragment.pager;
                    if (pager2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pager");
                        throw null;
                    }
                    // Used only when another page is showing. For example, from page 0 the pager
                    // animates across to page 2.
                    pager2.setCurrentItem(2, true);
                }
                return;
            default:
                DeleteConfirmDialogFragment deleteConfirmDialog = (DeleteConfirmDialogFragment) this.target;
                boolean deleteDialogShowing = false;
                Intrinsics.checkNotNullParameter(deleteConfirmDialog, "this$0");
                // Default branch, also reached by type 1. If a confirm listener is set, it hears
                // onConfirm before the dialog is dismissed.
                DeleteConfirmDialogFragment.DeleteConfirmListener deleteConfirmListener = deleteConfirmDialog.listener;
                if (deleteConfirmListener != null) {
                    deleteConfirmListener.onConfirm();
                }
                deleteConfirmDialog.dismissAllowingStateLoss();
                return;
        }
    }

    // Starts the activity after reporting the intent to SafeDK's ad-click detection.
    public static void startActivityWithAdCheck(Context context, Intent intent) {
        // The debug line is written before the null check, so it appears even when no activity
        // ends up started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored: there is no detection call and no start.
        if (intent == null) {
            return;
        }
        // Detection sees the intent before startActivity runs. If startActivity throws
        // ActivityNotFoundException, the exception reaches the caller, which branch 7 catches.
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }
}
