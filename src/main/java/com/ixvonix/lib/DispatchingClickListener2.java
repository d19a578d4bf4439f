/*
 * A single click listener class that serves many screens. The integer given at construction picks
 * a case in onClick, and the two object fields carry that case's context, usually a host view or
 * dialog plus the clicked item or an id string. Each case casts those fields to the types it
 * expects, then forwards the click to a listener or starts navigation. Most cases then report an
 * analytics event with a Bundle of parameters. If the id and the arguments don't match, the casts
 * fail with ClassCastException at click time, not at construction.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.paint.by.numbers.coloring.pages.christmas.R;
import com.paintColor.calendarview.weiget.CalendarView;
import com.norsalix.art.activity.BadgeEventActivity;
import com.norsalix.art.activity.BadgeEventShareJob;
import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.Merchandise;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.BadgeDetailDialog;
import com.norsalix.art.activity.fragment.BadgeEventGuideDialog;
import com.norsalix.art.activity.fragment.BaseEventDialog;
import com.norsalix.art.activity.fragment.SwimEventFragment;
import com.norsalix.art.activity.fragment.CardEventVideoDialog;
import com.norsalix.art.activity.fragment.EventListFragment;
import com.norsalix.art.activity.fragment.SettingsDialogFragment;
import com.norsalix.art.activity.fragment.PushWindowDialog;
import com.norsalix.art.model.BadgeEventInfo;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.NewsInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.SettingsHighlightAreaItem;
import com.norsalix.art.view.TaskGroupView;
import com.norsalix.art.view.TaskListView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public final class DispatchingClickListener2 implements View.OnClickListener {
    /**
     * Case selector for onClick.
     */
    public final int id;
    /**
     * First context object; its runtime type depends on the id.
     */
    public final Object list;
    /**
     * Second context object, usually the clicked item or a key string, also cast per case.
     */
    public final Object listener;

    public DispatchingClickListener2(int i, Object obj, Object obj2) {
        this.id = i;
        this.list = obj;
        this.listener = obj2;
    }

    @Override
    public final void onClick(View view) {
        // Any id other than 0 to 17 falls to the default branch, which expects a NewsInfo and a
        // RewardHost (the news list).
        switch (this.id) {
            // Calendar day cell. A day outside the calendar's range only triggers the guide
            // callback; for a day inside it, the month view's type for the day decides the action.
            case 0:
                CalendarMonthView monthView = (CalendarMonthView) this.list;
                CalendarDate day = (CalendarDate) this.listener;
                CalendarView calendarView = (CalendarView) monthView.getParent();
                SingleChooseListener singleChooseListener = calendarView.getSingleChooseListener();
                // The range check takes the day as a {year, month, day} array.
                if (!calendarView.isInRange(new int[]{day.year, day.month, day.day})) {
                    if (singleChooseListener != null) {
                        singleChooseListener.onGuideClick();
                    }
                } else {
                    int dayOfMonth = day.day;
                    int type = monthView.typeOf(day);
                    // Type 1 selects in place: the previously clicked cell goes back to state 0
                    // before this cell gets state 1, so only one cell shows as selected.
                    if (type == 1) {
                        // When selectMode is 1 nothing is selected here, yet lastClickedView is
                        // still updated below.
                        if (monthView.config.selectMode != 1) {
                            calendarView.setLastClickDay(dayOfMonth);
                            View view2 = monthView.lastClickedView;
                            if (view2 != null) {
                                monthView.setDayViewState(day, view2, 0, true);
                            }
                            monthView.setDayViewState(day, view, 1, true);
                            if (singleChooseListener != null) {
                                singleChooseListener.onSingleChoose(day);
                            }
                        }
                    } else if (type == 0) {
                        if (monthView.config.selectOtherMonthDay) {
                            calendarView.setLastClickDay(dayOfMonth);
                        }
                        int position = calendarView.currentPosition;
                        // Lower clamp: at position 3 the pager moves to 2, and at 0 it stays.
                        if (position > 0) {
                            int previousPosition = position - 1;
                            // currentPosition is updated by hand before setCurrentItem, with
                            // animation off, so the two stay in step.
                            calendarView.currentPosition = previousPosition;
                            calendarView.setCurrentItem(previousPosition, false);
                        }
                        if (singleChooseListener != null) {
                            singleChooseListener.onSingleChoose(day);
                        }
                    } else if (type == 2) {
                        if (monthView.config.selectOtherMonthDay) {
                            calendarView.setLastClickDay(dayOfMonth);
                        }
                        int currentPosition = calendarView.currentPosition;
                        int pageCount = calendarView.pageCount;
                        // Upper clamp: with pageCount 12 the last index is 11, so at position 11
                        // nothing moves.
                        if (currentPosition < pageCount - 1) {
                            int nextPosition = currentPosition + 1;
                            calendarView.currentPosition = nextPosition;
                            calendarView.setCurrentItem(nextPosition, false);
                        }
                        if (singleChooseListener != null) {
                            singleChooseListener.onSingleChoose(day);
                        }
                    }
                    // Remembered so the next type 1 click can reset this cell. A type other than
                    // 0, 1 or 2 skips every branch but still reaches this line.
                    monthView.lastClickedView = view;
                    return;
                }
                // Reached only for out-of-range days, which leave lastClickedView unchanged.
                return;
            // Share button: launches the share job for the event, then reports the click with the
            // event id.
            case 1: {
                BadgeEventActivity activity = (BadgeEventActivity) this.list;
                BadgeEventInfo eventInfo = (BadgeEventInfo) this.listener;
                CoroutineLauncher.launch(new BadgeEventShareJob(activity, eventInfo, null));
                Bundle bundle = BundleFactory.bundleOf("button", "share");
                bundle.putString("eventKey", eventInfo.getId());
                EventTrackerHolder.Reporter.reportEvent(bundle, "BadgeEvent_Button_onClick");
                return;
            }
            // Tapping the tab already shown scrolls its page to the top; any other tab is switched
            // to and reported.
            case 2: {
                PaintingTaskListActivity activity = (PaintingTaskListActivity) this.list;
                TabInfo tabInfo = (TabInfo) this.listener;
                if (activity.currentTab == tabInfo) {
                    BaseFragment currentPage = (BaseFragment) activity.currentPage;
                    if (currentPage != null) {
                        currentPage.scrollToTop();
                    }
                } else {
                    activity.switchTab(tabInfo, null, true);
                    // Read again after switchTab, so the checks below see the tab that is actually
                    // selected.
                    TabInfo currentTab = activity.currentTab;
                    if (currentTab == TabInfo.TAB_INFO_DAILY) {
                        // The daily tab event is sent only when the colorize layout is on.
                        if (DeviceFeatures.isColorizeLayout()) {
                            EventTrackerHolder.Reporter.reportSimpleEvent("Tab_ColorizeDaily_onClick");
                        }
                    } else if (currentTab == TabInfo.TAB_INFO_DISCOVER) {
                        EventTrackerHolder.Reporter.reportSimpleEvent("Tab_Discover_onClick");
                    }
                    // Sent for every switch; an eventName of X gives TabX_onClick.
                    EventTrackerHolder.Reporter.reportSimpleEvent(StringBuilders.create("Tab").append(tabInfo.eventName).append("_onClick").toString());
                }
                return;
            }
            // Go button of the guide dialog: it notifies the listener if one is set, dismisses the
            // dialog, then reports with the event id.
            case 3: {
                BadgeEventGuideDialog dialog = (BadgeEventGuideDialog) this.list;
                String eventId = (String) this.listener;
                BadgeEventGuideDialog.Listener guideListener = dialog.listener;
                if (guideListener != null) {
                    guideListener.onGoClick();
                }
                // dismissAllowingStateLoss does not throw when the host state is already saved,
                // but the dismissal may be lost on restore.
                dialog.dismissAllowingStateLoss();
                Bundle bundle = BundleFactory.bundleOf("button", "go", "eventKey", eventId);
                EventTrackerHolder.Reporter.reportEvent(bundle, "BadgeEvent_GuideDialog_onClick");
                return;
            }
            // The page button is reported before the check, so the event is sent even when the
            // pager does not move.
            case 4: {
                DailyCalendarDialog dialog = (DailyCalendarDialog) this.list;
                ViewPager viewPager = (CalendarView) this.listener;
                Bundle bundle = BundleFactory.bundleOf("button", "Page");
                EventTrackerHolder.Reporter.reportEvent(bundle, "Daily_Calendar_GuideDialog_onClick");
                // calendar.get(2) and get(1) are Calendar.MONTH, which is zero-based, and
                // Calendar.YEAR. For example, currentMonth 5 with a calendar month of 6 gives 6 <=
                // 6, so the pager advances one page with animation.
                if (dialog.currentMonth + 1 <= dialog.calendar.get(2) || dialog.currentYear < dialog.calendar.get(1)) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                }
                return;
            }
            // Close button of the video dialog: dismiss first, then report with the card event id.
            case 5: {
                BaseEventDialog dialog = (CardEventVideoDialog) this.list;
                CardEventInfo eventInfo = (CardEventInfo) this.listener;
                dialog.dismissAllowingStateLoss();
                Bundle bundle = BundleFactory.bundleOf("button", "close");
                bundle.putString("eventKey", eventInfo.getId());
                EventTrackerHolder.Reporter.reportEvent(bundle, "CardEvent_VideoDialog_onClick");
                return;
            }
            // The item is forwarded only when the fragment has a listener set.
            case 6: {
                EventListFragment fragment = (EventListFragment) this.list;
                EventItem item = (EventItem) this.listener;
                EventListFragment.OnEventItemClickListener itemClickListener = fragment.itemClickListener;
                if (itemClickListener != null) {
                    itemClickListener.onEventItemClick(item);
                }
                return;
            }
            // Calls the adapter's listener directly with the clicked item.
            case 7: {
                EventGridAdapter adapter = (EventGridAdapter) this.list;
                EventItem item = (EventItem) this.listener;
                adapter.itemClickListener.onEventItemClick(item);
                return;
            }
            // Sends the key together with the input field's text as it reads at click time.
            case 8: {
                KeyValueEditor.ItemViewHolder holder = (KeyValueEditor.ItemViewHolder) this.list;
                String key = (String) this.listener;
                holder.listener.onValueChanged(key, holder.input.getText().toString());
                return;
            }
            case 9: {
                FragmentActivity parentActivity = (FragmentActivity) this.list;
                Fragment fragment = (Fragment) this.listener;
                // Started through the fragment with request code 101, so the result comes back to
                // that fragment's onActivityResult.
                safeStartActivityForResult(fragment,
                        ChristmasPromotionActivity.IntentRouter.createIntent$default(parentActivity, false, null, null, "main", 56), 101);
                EventTrackerHolder.Reporter.reportSimpleEvent("library_store_onClick");
                return;
            }
            // Color button of the push window: report with the push id, notify the listener if
            // set, then dismiss.
            case 10: {
                PushWindowDialog dialog = (PushWindowDialog) this.list;
                String pushId = (String) this.listener;
                Bundle bundle = BundleFactory.bundleOf("push_id", pushId);
                EventTrackerHolder.Reporter.reportEvent(bundle, "Push_Window_ColorButton_onClick");
                PushWindowDialog.Listener pushListener = dialog.listener;
                if (pushListener != null) {
                    pushListener.onColorClick();
                }
                dialog.dismissAllowingStateLoss();
                return;
            }
            // Only a SettingsHighlightAreaItem view updates the selector and stores its pattern.
            // The changed flag and the event are set for any view.
            case 11: {
                SettingsDialogFragment dialog = (SettingsDialogFragment) this.list;
                Context context = (FragmentActivity) this.listener;
                SettingsHighlightAreaItem item = null;
                if (view instanceof SettingsHighlightAreaItem) {
                    item = (SettingsHighlightAreaItem) view;
                }
                if (item != null) {
                    dialog.highlightAreaSelector.updateChecked((SettingsHighlightAreaItem) view);
                    int highlightPattern = item.getHighlightPattern();
                    // Below API 26 the pattern goes through SetPrefsKt. From 26 it is written
                    // straight to "misc_prefs" under the same key, and apply() saves it
                    // asynchronously.
                    if (Build.VERSION.SDK_INT < 26) {
                        SetPrefsKt.putInt(highlightPattern, "prefHighlightAreaPattern");
                    } else {
                        SharedPreferences sharedPreferences = context.getApplicationContext()
                                .getSharedPreferences("misc_prefs", 0);
                        sharedPreferences.edit().putInt("prefHighlightAreaPattern", highlightPattern).apply();
                    }
                }
                dialog.changed = true;
                Bundle bundle = BundleFactory.bundleOf("btn_text", "highlight");
                EventTrackerHolder.Reporter.reportEvent(bundle, "PaintingTaskActivity_SetWindow_onClick");
                return;
            }
            // A purchase is requested only when all tasks are finished; otherwise a toast is shown
            // and nothing is reported.
            case 12: {
                SwimEventFragment dialog = (SwimEventFragment) this.list;
                FragmentActivity parentActivity = (FragmentActivity) this.listener;
                if (!dialog.getAllTasksFinished()) {
                    ToastHelper.Companion.makeText(parentActivity, R.string.toast_message_not_enable_buy, 0).show();
                } else {
                    Merchandise merchandise = MerchandiseRegistry.find("29.99usd_year_discount");
                    // When the product is not in the registry no purchase is requested, but the
                    // click is still reported.
                    if (merchandise != null) {
                        dialog.notifySkuPurchased(new PurchaseRequest("29.99usd_year_discount", "subs", merchandise));
                    }
                    Bundle bundle = BundleFactory.bundleOf("Button", "year");
                    EventTrackerHolder.Reporter.reportEvent(bundle, "BikiniEvent_BuyButton_onClick");
                }
                return;
            }
            // The listener gets the badge info's key, while the event reports the dialog's own
            // badgeKey field.
            case 13: {
                BadgeDetailDialog dialog = (BadgeDetailDialog) this.list;
                BadgeInfo badgeInfo = (BadgeInfo) this.listener;
                BadgeDetailContract.Listener detailListener = dialog.listener;
                if (detailListener != null) {
                    detailListener.onRewardClick(badgeInfo.key);
                }
                Bundle bundle = BundleFactory.bundleOf("button", "ad_reward");
                bundle.putString("badgeKey", dialog.badgeKey);
                EventTrackerHolder.Reporter.reportEvent(bundle, "BadgeDetailPage_Button_onClick");
                return;
            }
            // Forwards the task brief to the holder's listener when one is set.
            case 14: {
                TaskListAdapter.BaseTaskViewHolder holder = (TaskListAdapter.TaskViewHolder) this.list;
                PaintingTaskBrief taskBrief = (PaintingTaskBrief) this.listener;
                TaskListAdapter.BaseTaskViewHolder.Listener taskListener = holder.listener;
                if (taskListener != null) {
                    taskListener.onTaskClick(taskBrief);
                }
                return;
            }
            // A task with status Done calls onFinishedTaskClick without the task; any other status
            // passes the task to onTaskClick.
            case 15: {
                PaintingTaskBrief taskBrief = (PaintingTaskBrief) this.list;
                TaskGroupView.ItemViewHolder holder = (TaskGroupView.ItemViewHolder) this.listener;
                if (taskBrief.getExecuteStatus() == ExecuteStatus.Done) {
                    TaskGroupView.Listener itemListener = holder.listener;
                    if (itemListener != null) {
                        itemListener.onFinishedTaskClick();
                    }
                } else {
                    TaskGroupView.Listener itemListener = holder.listener;
                    if (itemListener != null) {
                        itemListener.onTaskClick(taskBrief);
                    }
                }
                return;
            }
            // Forwards the item to the list view's listener when one is set.
            case 16: {
                TaskListView taskListView = (TaskListView) this.list;
                PaintingTaskBrief item = (PaintingTaskBrief) this.listener;
                TaskListView.Listener itemListener = taskListView.listener;
                if (itemListener != null) {
                    itemListener.onItemClick(item);
                }
                return;
            }
            case 17: {
                // A category preview: the category's key and its shown title go to the listener.
                CategoryListAdapter.CategoryViewHolder holder = (CategoryListAdapter.CategoryViewHolder) this.list;
                String key = (String) this.listener;
                holder.listener.onCategoryClick(key, holder.titleView.getText().toString());
                return;
            }
            // Posts whose id is "invalid_id" are ignored. Any other post forwards its reference
            // key to the listener and reports its id under PostKey.
            default: {
                NewsInfo item = (NewsInfo) this.list;
                RewardHost adapter = (RewardHost) this.listener;
                if (!Intrinsics.areEqual(item.getId(), "invalid_id")) {
                    adapter.listener.onPostClick(item.getReferenceKey());
                    Bundle bundle = new Bundle();
                    bundle.putString("PostKey", item.getId());
                    EventTrackerHolder.Reporter.reportEvent(bundle, "Newspage_post_onClick");
                }
                return;
            }
        }
    }

    // Logs the call and reports the intent for ad-click detection before starting it; a null intent is ignored.
    public static void safeStartActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        // This log line is written even when the intent is null and nothing is started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        fragment.startActivityForResult(intent, requestCode);
    }
}
