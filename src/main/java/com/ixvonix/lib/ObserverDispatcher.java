/*
 * LiveData observer whose type, fixed at construction, selects one of three handlers, with first
 * and second holding the screen objects each handler casts to. Type 0 reads a task-list resource
 * and uses its last entry's key to attach a store banner to that key's task list. Type 1 turns a
 * sync state into the account panel of a works screen that is visible. Any other type, depending
 * on the resource status, renders a princess event's tasks, shows a failure toast or shows
 * loading.
 */
package com.ixvonix.lib;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;

import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.activity.FunctionObserver;
import com.norsalix.art.activity.StoreBannerUpdater;
import com.norsalix.art.activity.fragment.MyWorksFragment;
import com.norsalix.art.activity.fragment.PrincessEventFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PrincessEventInfo;
import com.norsalix.art.tasklist.LibraryTaskData;
import com.norsalix.art.view.PrincessEventTaskView;
import com.norsalix.art.view.StoreBannerView;

import java.util.ArrayList;
import java.util.List;

public final class ObserverDispatcher implements Observer {
    public final int type;
    public final Object first;
    public final Object second;

    public ObserverDispatcher(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                HalloweenPromotionActivity activity = (HalloweenPromotionActivity) this.first;
                StoreBannerView bannerView = (StoreBannerView) this.second;
                Resource resource = (Resource) obj;
                // Null data, or a null result from lastOrNull, ends the handler with no change.
                List tasks = (List) resource.data;
                if (tasks != null) {
                    LibraryTaskData taskData = (LibraryTaskData) CollectionsKt.lastOrNull(CollectionsKt.s0(tasks));
                    if (taskData != null) {
                        String key = taskData.getKey();
                        // A null key, or one for which StringsKt.X returns true, skips the banner.
                        if (key != null && !StringsKt.X(key)) {
                            Application application = activity.getApplication();
                            TaskListViewModelFactory factory = new TaskListViewModelFactory(application, key, "store", 8);
                            // ViewModelProvider keeps one TaskListViewModel per activity, so this
                            // factory, with the key, "store" and 8, is used only when none exists
                            // yet. A later key does not replace the existing model's key.
                            LiveData taskList = new ViewModelProvider(activity, factory).get(TaskListViewModel.class).getTaskList();
                            StoreBannerUpdater updater = new StoreBannerUpdater(bannerView);
                            // With the activity as lifecycle owner, updates are delivered only
                            // while it is started, and the observer is removed when it is
                            // destroyed.
                            taskList.observe(activity, new FunctionObserver(updater));
                        }
                    }
                }
                return;
            }
            case 1: {
                FragmentActivity parentActivity = (FragmentActivity) this.first;
                MyWorksFragment fragment = (MyWorksFragment) this.second;
                SyncState syncState = (SyncState) obj;
                // Both checks must pass before the status is read; otherwise the not-logged-in
                // view is shown at the end of this case.
                if (PreferenceLogger.isEnabled() && PreferenceLogger.isSignedIn(parentActivity)) {
                    // A null status makes this string switch throw NullPointerException. Statuses
                    // not listed below leave the panels unchanged.
                    switch (syncState.status) {
                        // SYNCED and FAILED are handled the same way, both passing the detail to
                        // showSynced.
                        case "SYNCED":
                            fragment.showSynced(syncState.detail);
                            return;
                        case "SYNCING": {
                            FragmentActivity activity = fragment.getActivity();
                            // The activity is needed for getAccountName, and a detached fragment
                            // changes nothing.
                            if (activity == null) {
                                return;
                            }
                            View syncingView = fragment.llLogInSyncing;
                            // An account panel that is already showing the view for its state is left
                            // as it is, in both the SYNCING and LOGGING_OUT branches.
                            if (syncingView != null && syncingView.getVisibility() == View.VISIBLE) {
                                return;
                            }
                            // Exactly one of the four panels ends visible. The others become
                            // INVISIBLE and keep their layout space, while the sync button becomes
                            // GONE and takes none. A null view is skipped.
                            fragment.loadAccountAvatar();
                            String accountName = PreferenceLogger.getAccountName(activity);
                            TextView syncingAccountText = fragment.tvSyncingAccountName;
                            if (syncingAccountText != null) {
                                syncingAccountText.setText(accountName);
                            }
                            View signInView = fragment.llNotLogIn;
                            if (signInView != null) {
                                signInView.setVisibility(View.INVISIBLE);
                            }
                            View shownView = fragment.llLogInSyncing;
                            if (shownView != null) {
                                shownView.setVisibility(View.VISIBLE);
                            }
                            View syncedView = fragment.clLogInSynced;
                            if (syncedView != null) {
                                syncedView.setVisibility(View.INVISIBLE);
                            }
                            View loggingOutView = fragment.llLogInLoggingOut;
                            if (loggingOutView != null) {
                                loggingOutView.setVisibility(View.INVISIBLE);
                            }
                            View syncNowButton = fragment.tvClickToSync;
                            if (syncNowButton == null) {
                                return;
                            }
                            syncNowButton.setVisibility(View.GONE);
                            return;
                        }
                        case "NONE":
                            fragment.showNotLoggedIn();
                            return;
                        case "LOGGING_OUT": {
                            FragmentActivity activity = fragment.getActivity();
                            if (activity == null) {
                                return;
                            }
                            View shownLoggingOutView = fragment.llLogInLoggingOut;
                            if (shownLoggingOutView != null && shownLoggingOutView.getVisibility() == View.VISIBLE) {
                                return;
                            }
                            // These are the same steps as for SYNCING, except that the logging-out
                            // panel and its account name text are the ones shown.
                            fragment.loadAccountAvatar();
                            String accountName = PreferenceLogger.getAccountName(activity);
                            TextView loggingOutAccountText = fragment.tvLoggingOutAccountName;
                            if (loggingOutAccountText != null) {
                                loggingOutAccountText.setText(accountName);
                            }
                            View signInView = fragment.llNotLogIn;
                            if (signInView != null) {
                                signInView.setVisibility(View.INVISIBLE);
                            }
                            View hiddenView = fragment.llLogInSyncing;
                            if (hiddenView != null) {
                                hiddenView.setVisibility(View.INVISIBLE);
                            }
                            View syncedView = fragment.clLogInSynced;
                            if (syncedView != null) {
                                syncedView.setVisibility(View.INVISIBLE);
                            }
                            View loggingOutView = fragment.llLogInLoggingOut;
                            if (loggingOutView != null) {
                                loggingOutView.setVisibility(View.VISIBLE);
                            }
                            View syncNowButton = fragment.tvClickToSync;
                            if (syncNowButton == null) {
                                return;
                            }
                            syncNowButton.setVisibility(View.GONE);
                            return;
                        }
                        case "FAILED":
                            fragment.showSynced(syncState.detail);
                            return;
                        default:
                            return;
                    }
                }
                fragment.showNotLoggedIn();
                return;
            }
            default: {
                PrincessEventFragment fragment = (PrincessEventFragment) this.first;
                FragmentActivity parentActivity = (FragmentActivity) this.second;
                Resource resource = (Resource) obj;
                // A null resource or a null status leaves the screen unchanged.
                if (resource != null) {
                    ResourceStatus2 status = resource.status;
                    if (status != null) {
                        // The branches go by the declaration position of the ResourceStatus2
                        // constants, so reordering that enum changes which branch runs. Ordinal 0
                        // renders, 1 shows a toast, 2 shows loading, and higher ordinals do
                        // nothing.
                        int ordinal = status.ordinal();
                        if (ordinal == 0) {
                            fragment.hideLoading();
                            Iterable tasks = (PagedList) resource.data;
                            if (tasks != null) {
                                PrincessEventInfo princessEventInfo = PrincessEventInfo.Companion.getPrincessEventInfo();
                                // collectionSizeOrDefault sets the list's capacity to the task
                                // count, or to 10 when the iterable's size is not known.
                                ArrayList<String> taskIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tasks, 10));
                                for (PaintingTaskBrief brief : (Iterable<PaintingTaskBrief>) tasks) {
                                    taskIds.add(brief.getId());
                                }
                                // All ids are stored, in page order, before any task view is
                                // bound.
                                princessEventInfo.updateTaskIdList(taskIds);
                                int index = 0;
                                for (Object item : tasks) {
                                    PaintingTaskBrief taskBrief = (PaintingTaskBrief) item;
                                    // Tasks map to views by position, so the third task goes to
                                    // getTaskView(2). A null view skips that task, but the index
                                    // still advances so later tasks keep their own slots.
                                    PrincessEventTaskView taskView = fragment.getTaskView(index);
                                    if (taskView != null) {
                                        taskView.setTask(taskBrief);
                                        taskView.setOnClickListener(fragment.onTaskClickListener);
                                        // A task is locked unless its id is in the unlocked list,
                                        // and the event info is fetched again for each task.
                                        taskView.setLock(!PrincessEventInfo.Companion.getPrincessEventInfo()
                                                .getUnlockedTaskIdList().contains(taskBrief.getId()));
                                    }
                                    index++;
                                }
                            }
                        } else if (ordinal == 1) {
                            ToastHelper.Companion.makeText(parentActivity, R.string.toast_message_failed_to_fetch_picture, 1).show();
                        } else if (ordinal == 2) {
                            View loadingView = fragment.loadingView;
                            if (loadingView == null) {
                                // An unset loadingView throws here, before any view call is made.
                                Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                                throw null;
                            }
                            loadingView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return;
            }
        }
    }
}
