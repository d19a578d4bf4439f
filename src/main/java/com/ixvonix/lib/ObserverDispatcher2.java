/*
 * A single LiveData observer that forwards each emitted value to one of several screens, choosing
 * the handler by the kind fixed at construction. Each branch casts the stored target to the screen
 * class for that kind and the emitted value to the type it expects, then writes screen fields,
 * adapter flags or labels. Kinds 0 to 8 have their own branches, and every other kind runs the
 * ranking branch. A kind paired with the wrong target or value type throws ClassCastException on
 * the first update.
 */
package com.ixvonix.lib;

import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.android.billingclient.api.Purchase;

import com.norsalix.art.activity.AchievementActivity;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.SearchActivity;
import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.activity.fragment.ConstellationsFragment;
import com.norsalix.art.activity.fragment.LocalTaskListFragment;
import com.norsalix.art.activity.fragment.MyWorksFragment;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.activity.fragment.RankingFragment;
import com.norsalix.art.model.ConstellationInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;
import com.norsalix.art.activity.AchievementActivity;
import com.norsalix.art.view.ConstellationsTaskView;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Forwards LiveData updates to one of several screens; {@code kind} selects which handler runs.
 */
public final class ObserverDispatcher2 implements Observer {
    /**
     * Read on every onChanged call to pick the branch; negative values and values above 8 both
     * reach the default ranking branch.
     */
    public final int kind;
    /**
     * Held as Object and cast inside each branch, so the pairing of target and kind is checked
     * only when a value arrives.
     */
    public final Object target;

    /**
     * Neither argument is validated here; a bad kind or target surfaces later in onChanged.
     */
    public ObserverDispatcher2(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object t) {
        switch (this.kind) {
            case 0:
                final AchievementActivity activity = (AchievementActivity) target;
                final Purchase purchase = (Purchase) t;

                // A null purchase or a null sku list returns early, leaving both the activity's
                // hasFilter and the adapter untouched.
                if (purchase == null) {
                    return;
                }
                final List<String> ids = purchase.getSkus();
                if (ids == null) {
                    return;
                }
                // Becomes true at the first sku found in AchievementFilter.Skus.getSkus(), and an
                // empty list leaves it false; for skus ["a", "b"] where only "b" is in that set,
                // the loop stops at "b" with true.
                boolean hasFilter = false;
                if (!ids.isEmpty()) {
                    for (final String id : ids) {
                        if (AchievementFilter.Skus.getSkus().contains(id)) {
                            hasFilter = true;
                            break;
                        }
                    }
                }
                activity.hasFilter = hasFilter;

                AchievementBadgeAdapter adapter = activity.badgeAdapter;
                // The adapter is marked filtered when either showAll or the purchase match holds,
                // and the whole list is redrawn because the flag can change every row.
                adapter.filtered = (activity.showAll || hasFilter);
                adapter.notifyDataSetChanged();

                break;
            case 1:
                final ModuleDetailActivity moduleDetailActivity = (ModuleDetailActivity) target;
                moduleDetailActivity.refresh();
                break;
            case 2:
                final PaintingTaskListActivity paintingTaskListActivity = (PaintingTaskListActivity) target;
                final Resource userResource = (Resource) t;
                // The log guards against a null resource and null data, but casts data to List for
                // its size, so non-list data would throw here.
                DebugLog.logDebug("PaintingTaskListActivity", "onChange, status: " + (userResource != null? userResource.status: null) + ", message: " + (userResource != null? userResource.message: null) + ", data: " + (userResource != null && userResource.data != null? ((List) userResource.data).size(): null));
                // Only SUCCESS reaches the date check; the stored date comes from the private
                // misc_prefs file and falls back to the default when the key is absent.
                if (userResource != null && userResource.status != null && userResource.status == ResourceStatus2.SUCCESS) {
                    final String date = paintingTaskListActivity.getLastUpdateTime();
                    final SharedPreferences sharedPreferences = paintingTaskListActivity.getApplicationContext()
                            .getSharedPreferences("misc_prefs", 0);
                    if (!android.text.TextUtils.equals(sharedPreferences.getString("prefAchieveIgnoreDate", ""), date)) {
                        // Nothing is done yet when the achievement prompt was not ignored on this date.
                    }
                }
                break;
            case 3:
                final SearchActivity searchActivity = (SearchActivity) target;
                final Set<String> set = (Set<String>) t;
                // Clearing before adding replaces the ids rather than merging them, so ids missing
                // from the new set disappear.
                searchActivity.getProcessingTaskIds().clear();
                searchActivity.getProcessingTaskIds().addAll(set);
                break;
            case 4:
                final ThemeDetailActivity themeDetailActivity = (ThemeDetailActivity) target;
                final Set<String> fragmentSetResult = (Set<String>) t;
                // Same replace-not-merge update as the search branch, applied to the activity's
                // field directly.
                themeDetailActivity.processingTaskIds.clear();
                themeDetailActivity.processingTaskIds.addAll(fragmentSetResult);
                break;
            case 5:
                final ConstellationsFragment constellationsFragment = (ConstellationsFragment) target;
                final Resource resource = (Resource) t;
                // Null and LOADING resources are ignored, and other non-SUCCESS statuses pass this
                // check but change nothing.
                if (resource != null && resource.status != null && resource.status != ResourceStatus2.LOADING) {
                    if (resource.status == ResourceStatus2.SUCCESS) {
                        PagedList<PaintingTaskBrief> list = (PagedList<PaintingTaskBrief>) resource.data;
                        if (list != null) {
                            // One index pairs the nth task with the nth task view and the nth
                            // ConstellationType; for the third task, index 2 selects view 2 and
                            // the lock state of ConstellationType.values()[2].
                            int index = 0;
                            for (PaintingTaskBrief taskBrief : list) {
                                ConstellationsTaskView taskView = constellationsFragment.getConstellationTaskView(index);
                                // When no view exists for an index, that task is skipped, but the
                                // index still advances so later tasks stay aligned.
                                if (taskView != null) {
                                    taskView.setTask(taskBrief);
                                    taskView.setOnClickListener(constellationsFragment.taskClickListener);
                                    taskView.setLock(!ConstellationInfo.Companion.getConstellationInfo().isRedeemed(ConstellationType.values()[index]));
                                }
                                index++;
                            }
                        }
                    }
                }
                break;
            case 6:
                final MyWorksFragment myWorksFragment = (MyWorksFragment) target;
                final Resource resourcePaintingTask = (Resource) t;
                if (resourcePaintingTask != null && resourcePaintingTask.status != null && resourcePaintingTask.status == ResourceStatus2.SUCCESS) {
                    PaintingTaskBriefList paintingTaskBriefList = (PaintingTaskBriefList) resourcePaintingTask.data;
                    if (paintingTaskBriefList != null) {
                        List<PaintingTaskBrief> taskBriefs = paintingTaskBriefList.getDisplayList();

                        if (taskBriefs != null) {
                            // Tasks whose ids are in PaintingTaskStore.taskDeleteGuard are removed
                            // before counting; five tasks with two guarded ids give a count of 3.
                            taskBriefs =
                                    taskBriefs.stream()
                                            .filter(paintingTaskBrief -> !PaintingTaskStore.taskDeleteGuard.contains(paintingTaskBrief.getId()))
                                            .collect(Collectors.<PaintingTaskBrief>toList());
                            int count = taskBriefs.size();
                            myWorksFragment.tvTabDoneCount.setText(String.valueOf(count));
                            // Both labels show the same count; only the synced label is
                            // null-checked, while tvTabDoneCount is assumed present.
                            TextView syncedValue = myWorksFragment.tvSyncedFinishedPicturesValue;
                            if (syncedValue != null) {
                                syncedValue.setText(String.valueOf(count));
                            }
                        }
                    }
                }
                break;
            case 7:
                final LocalTaskListFragment localTaskListFragment = (LocalTaskListFragment) target;

                final Boolean value = (Boolean) t;
                // Unboxing a null Boolean throws NullPointerException here, so this kind needs a
                // non-null value.
                final boolean subscribed = value;
                // The flag goes to both the fragment and its adapter, and the full redraw lets
                // every row pick up the new subscription state.
                localTaskListFragment.isSubscribed = subscribed;
                final PaintingTaskAdapter taskAdapter = localTaskListFragment.mPaintingTaskAdapter;
                taskAdapter.setSubscribed(subscribed);
                taskAdapter.notifyDataSetChanged();
                break;
            case 8:
                final PaintingTaskListFragment paintingTaskListFragment = (PaintingTaskListFragment) target;
                final Set<String> setResult = (Set<String>) t;
                // Same replace-not-merge update of the processing ids as the other set branches.
                paintingTaskListFragment.getProcessingTaskIds().clear();
                paintingTaskListFragment.getProcessingTaskIds().addAll(setResult);
                break;
            default:
                final RankingFragment rankingFragment = (RankingFragment) target;
                final Integer integer = (Integer) t;
                TextView tvRank = rankingFragment.tvRank;
                if (tvRank != null) {
                    // A null Integer passes through String.valueOf(Object) and shows as the text
                    // "null"; the label update is skipped when the view is null.
                    tvRank.setText(String.valueOf(integer));
                }
                break;
        }
    }
}
