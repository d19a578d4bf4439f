/*
 * Observer body for the daily task list. After a successful load with a paged list, it rebuilds
 * the grid layout manager, shows a one-time toast if the badge of the last opened task is now
 * unlocked, and submits the list to the fragment's adapter. If the fragment was opened with the
 * open_today_task argument, it then finds today's task, opens or unlocks it, and removes the
 * argument. It ends by stopping the refresh spinner. Other statuses and a null list change
 * nothing.
 */
package com.norsalix.art.activity.fragment;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.DailyBadgeAdapter;
import com.ixvonix.lib.DeviceUtils;
import com.ixvonix.lib.FragmentDailyBadgeBinding;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.PaintingListAdapter;
import com.ixvonix.lib.PositionRunnable;
import com.ixvonix.lib.Resource;
import com.ixvonix.lib.ResourceStatus2;
import com.ixvonix.lib.BadgeSpanSizeLookup;
import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.TodayTaskViewModel;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.model.PaintingTaskBrief;

public final class TaskListLoadCallback extends Lambda implements Function1 {
    public final FragmentActivity parentActivity;
    public final DailyBadgeFragment dailyFragment;

    @Override
    public final Object invoke(Object o) {
        Resource resource = (Resource) o;
        if (resource.status == ResourceStatus2.SUCCESS) {
            PagedList pagedList = (PagedList) resource.data;
            if (pagedList != null) {
                FragmentActivity activity = parentActivity;
                DailyBadgeFragment fragment = dailyFragment;
                // Four columns on tablets and two on phones. Orientation 1 is vertical, and
                // BadgeSpanSizeLookup decides how many columns each row spans.
                GridLayoutManager manager = new GridLayoutManager(activity, DeviceUtils.isTablet(fragment.getContext()) ? 4 : 2);
                int inRange = 1;
                manager.setOrientation(1);
                // openTaskActivity sets pendingBadgeKey. If that badge is unlocked when the list
                // comes back, the success toast appears and the key is cleared, so later reloads
                // stay silent.
                if ((fragment.pendingBadgeKey.length() > 0 ? 1 : 0) != 0
                        && fragment.getDailyBadgeViewModel().isBadgeUnlocked(fragment.pendingBadgeKey)) {
                    int defaultFlag = ToastHelper.DEFAULT_DURATION;
                    String string = activity.getResources().getString(R.string.unlock_badge_success_tips);
                    Intrinsics.checkNotNullExpressionValue(string, "parentActivity.resources\u2026nlock_badge_success_tips)");
                    ToastHelper.Companion.makeText(activity, string, 1).show();
                    fragment.pendingBadgeKey = "";
                }
                manager.setSpanSizeLookup(new BadgeSpanSizeLookup(fragment));
                FragmentDailyBadgeBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.rvPaintList.setLayoutManager(manager);
                PaintingListAdapter listAdapter = fragment.adapter;
                if (listAdapter != null) {
                    listAdapter.submitList(pagedList);
                }
                BaseBundle arguments = fragment.getArguments();
                // Runs only when the argument is true and the snapshot has items, because
                // findTodayTask searches that snapshot.
                if ((arguments != null ? arguments.getBoolean("open_today_task", false) : false)
                        && !pagedList.snapshot().isEmpty()) {
                    TodayTaskViewModel todayTaskViewModel = (TodayTaskViewModel) fragment.todayTaskViewModel$delegate.getValue();
                    PaintingTaskBrief brief = TodayTaskViewModel.findTodayTask(pagedList.snapshot());
                    // A daily badge task is not opened. A PositionRunnable for its index is posted
                    // to the list, but only when the index lies inside the adapter's count; for
                    // example, index 5 of 11 items is posted, and -1 (not found) is skipped.
                    if (brief.isDailyBadgeTask()) {
                        int indexOf = pagedList.indexOf(brief);
                        PaintingListAdapter currentAdapter = fragment.adapter;
                        int itemCount = currentAdapter != null ? currentAdapter.getItemCount() : 0;
                        if ((indexOf < 0 || indexOf >= itemCount ? 0 : inRange) != 0) {
                            FragmentDailyBadgeBinding listBinding = fragment.binding;
                            if (listBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            listBinding.rvPaintList.post(new PositionRunnable(fragment, indexOf, 3));
                        }
                    } else if (Intrinsics.areEqual(DailyModuleFragment.enterSource, "push")) {
                        if (!brief.isUnlockDailyBadge()) {
                            Number number = (Long) fragment.getPumpkinRewardViewModel().propsCount.getValue();
                            if (number == null) {
                                number = 0L;
                            }
                            Intrinsics.checkNotNullExpressionValue(number, "pumpkinRewardViewModel.pumpkinCount.value ?: 0");
                            if (number.longValue() >= 300L) {
                                fragment.getPumpkinRewardViewModel().addUnlockTask(activity, brief.getId());
                                fragment.getPumpkinRewardViewModel().spendPumpkinProps(activity);
                                DailyBadgeAdapter badgeAdapter = fragment.adapter;
                                if (badgeAdapter != null) {
                                    badgeAdapter.loadUnlockedTaskIds();
                                }
                                DailyBadgeFragment.handleBadgeClick(fragment, brief);
                            } else {
                                DailyBadgeFragment.showPumpkinLowDialog(fragment, activity);
                            }
                        } else {
                            DailyBadgeFragment.handleBadgeClick(fragment, brief);
                        }
                    } else {
                        // Any other entry path goes straight to handleBadgeClick.
                        DailyBadgeFragment.handleBadgeClick(fragment, brief);
                    }
                    // Removing the flag limits the auto-open to one time per argument bundle, even
                    // though this observer runs on every reload.
                    Bundle currentArguments = fragment.getArguments();
                    if (currentArguments != null) {
                        currentArguments.remove("open_today_task");
                    }
                }
                FragmentDailyBadgeBinding refreshBinding = fragment.binding;
                if (refreshBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Runs after every successful load with a non-null list, ending any
                // pull-to-refresh spinner.
                refreshBinding.refreshLayout.setRefreshing(false);
            }
        }
        return AnalyticsUnit.UNIT;
    }

    /**
     * DailyBadgeFragment creates this in onViewCreated and registers it with the view's lifecycle
     * owner.
     */
    public TaskListLoadCallback(FragmentActivity activity, DailyBadgeFragment fragment) {
        super(1);
        parentActivity = activity;
        dailyFragment = fragment;
    }
}
