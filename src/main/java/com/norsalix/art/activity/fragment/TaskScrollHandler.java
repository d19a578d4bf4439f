/*
 * Handles a date picked in the daily calendar by finding that date's first matching task in the
 * fragment's paged task list. It then scrolls to the task, opens its detail dialog, or jumps to it
 * and moves the highlight border there. Which path runs depends on two DeviceFeatures flags and on
 * the task's execute status. Whenever a task is found, the calendar bottom sheet is dismissed
 * afterwards.
 */
package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentManager;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixvonix.lib.CalendarDate;
import com.ixvonix.lib.CollectionsKt;
import com.ixvonix.lib.DailyTaskAdapter;
import com.ixvonix.lib.DateSelectedListener;
import com.ixvonix.lib.DeviceFeatures;
import com.ixvonix.lib.StringsKt;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class TaskScrollHandler implements DateSelectedListener {
    /**
     * The fragment whose adapter, task list, app bar and calendar sheet are used.
     */
    public final DailyModuleFragment fragment;

    public TaskScrollHandler(DailyModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSelected(@NotNull CalendarDate dateKey) {
        DailyTaskAdapter listAdapter = this.fragment.paintingTaskAdapter;
        PaintingTaskBrief current = null;

        PagedList<PaintingTaskBrief> list = listAdapter.getCurrentList();
        // With no list loaded nothing happens, and the calendar sheet stays open.
        if (list == null) {
            return;
        }
        Iterator<PaintingTaskBrief> iterator = list.iterator();
        int index = 0;

        // Position of the first task on the selected date that has an id
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            PaintingTaskBrief item = iterator.next();
            // A task matches when its date equals the picked date and StringsKt.X on its id is
            // false.
            if (Objects.equals(item.getDate(), dateKey.getDate()) && !StringsKt.X(item.getId())) {
                break;
            }
            ++index;
        }

        // With no match the method does nothing, including leaving the sheet open.
        if (index != -1) {
            // When both detail flags are off, the list only scrolls smoothly to the task.
            if (!DeviceFeatures.isTaskDetailDialogEnabled() && !DeviceFeatures.isTaskDetailDialogForced()) {
                RecyclerView rvTaskList = this.fragment.rvTaskList;
                rvTaskList.smoothScrollToPosition(index);
            } else {
                // PagedList.get can return null for a placeholder that is not loaded; the status
                // is then null and the scroll-and-border path runs.
                PaintingTaskBrief selected = list.get(index);
                ExecuteStatus status;
                if (selected != null) {
                    status = selected.getExecuteStatus();
                } else {
                    status = null;
                }

                if (status == ExecuteStatus.Done) {
                    AppBarLayout appBarLayout = this.fragment.appBarLayout;
                    if (appBarLayout != null) {
                        // The app bar is expanded only for the first task and collapsed for any
                        // other.
                        appBarLayout.setExpanded(index == 0);
                    }

                    // A Done status proves the item was non-null, so this check passes.
                    PaintingTaskBrief target = Objects.requireNonNull(list.get(index));
                    TaskDetailDialogFragment dialog = TaskDetailDialogFragment.TaskDetailFactory.create(target.getId(), list.get(index));
                    dialog.setCancelable(false);
                    FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
                    dialog.show(childFragmentManager, "task_detail_dialog");
                } else {
                    RecyclerView rvTaskList = this.fragment.rvTaskList;
                    // Jumps without animation, unlike the smooth scroll above.
                    rvTaskList.scrollToPosition(index);
                    DailyTaskAdapter taskAdapter = this.fragment.paintingTaskAdapter;
                    // For the first task the border is left untouched.
                    if (index > 0) {
                        int borderIndex = -1;
                        List<PaintingTaskBrief> currentList = taskAdapter.getCurrentList();
                        if (currentList != null) {
                            int position = 0;
                            for (PaintingTaskBrief it : currentList) {
                                if (it.getShowBorder()) {
                                    borderIndex = position;
                                    break;
                                }
                                ++position;
                            }
                        }

                        // Move the highlight border from the previously marked task
                        if (borderIndex > 0 && borderIndex != index) {
                            PagedList<PaintingTaskBrief> borderList = taskAdapter.getCurrentList();
                            PaintingTaskBrief previous;
                            if (borderList != null) {
                                previous = (PaintingTaskBrief) CollectionsKt.getOrNull(borderIndex, borderList);
                            } else {
                                previous = null;
                            }

                            if (previous != null) {
                                previous.setShowBorder(false);
                            }

                            taskAdapter.notifyItemChanged(borderIndex);
                        }

                        PagedList<PaintingTaskBrief> targetList = taskAdapter.getCurrentList();
                        if (targetList != null) {
                            current = (PaintingTaskBrief) CollectionsKt.getOrNull(index, targetList);
                        }

                        if (current != null) {
                            current.setShowBorder(true);
                        }

                        taskAdapter.notifyItemChanged(index);
                    }
                }
            }

            BottomSheetDialogFragment bottomSheet = this.fragment.calendarDialog;
            if (bottomSheet != null) {
                // Allowing state loss lets the sheet close even after the fragment's state has
                // been saved.
                bottomSheet.dismissAllowingStateLoss();
            }
        }
    }
}
