/*
 * Dispatches LiveData changes to one of several screens from a single Observer type, choosing the
 * handler by the branch number given at construction. target is the screen object the handler
 * updates and extra is a second captured value, such as a module id, a task id, a parent activity
 * or a billing holder. The value passed to onChanged is cast differently in each branch: a
 * Resource, a PaintingTaskBrief, a List or a Boolean, so each observer must be registered on a
 * LiveData whose value type matches its branch or the casts throw ClassCastException. The static
 * startActivitySafely helper is the launch path used by the category branch.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.CategoryDetailActivity;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.ModuleDetailActivity.ReplaceTasksCallback;
import com.norsalix.art.activity.ModuleThemeActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.activity.fragment.RankingFragment;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.tasklist.LibraryTaskData;
import com.norsalix.art.tasklist.Name;
import com.norsalix.art.view.PromotionRemoveAdsView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public final class ChangeObserver implements Observer {
    public final int branch;
    public final Object target;
    public final Object extra;

    public ChangeObserver(int branch, Object target, Object extra) {
        this.branch = branch;
        this.target = target;
        this.extra = extra;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Holds SUCCESS so branches 0 and 3 can compare a resource status against it.
        ResourceStatus2 resourceStatus2 = ResourceStatus2.SUCCESS;
        int i = branch;
        // Starts as 8, the View.GONE value; only branch 2 may change it, to 0 (View.VISIBLE),
        // before applying it to the watermark view.
        int visibility = 8;
        // Starts true; branch 2 clears it unless the current brief has task type 1.
        boolean z = true;
        // Each branch holds the observer logic of one screen; target and extra are its captured values.
        switch (i) {
            // Branch 0: obj is a Resource that wraps a PagedList of task briefs, and extra is the
            // module id.
            case 0: {
                ModuleDetailActivity moduleDetailActivity = (ModuleDetailActivity) this.target;
                String str = (String) this.extra;
                Resource resource = (Resource) obj;
                List<ModuleItem> list = ModuleDetailActivity.Companion.getUnlockAdUnits();
                Intrinsics.checkNotNullParameter(moduleDetailActivity, "this$0");
                Intrinsics.checkNotNullParameter(str, "$moduleId");
                StringBuilder append = new StringBuilder().append("onChange, status: ")
                        .append(resource != null ? resource.status : null).append(", message: ")
                        .append(resource != null ? resource.message : null).append(", data: ");
                // The logged size is null when either the resource or its data is null, so the log
                // then reads "data: null".
                PagedList loadedList;
                Integer size;
                if (resource != null && (loadedList = (PagedList) resource.data) != null) {
                    size = loadedList.size();
                } else {
                    size = null;
                }
                DebugLog.logDebug("ModuleDetailActivity", append.append(size).toString());
                if (resource != null) {
                    ResourceStatus2 resourceStatus23 = resource.status;
                    // A null status returns before any UI change, so the reload flag and the
                    // empty-state check below do not run.
                    if (resourceStatus23 == null) {
                        return;
                    }
                    // LOADING only shows the spinner and returns, so setNeedsReload and the
                    // empty-state check run for the other statuses.
                    if (resourceStatus23 == ResourceStatus2.LOADING) {
                        moduleDetailActivity.showLoading();
                        return;
                    }
                    // Only SUCCESS with a non-null page reloads collected state, posts the
                    // module's task ids and rebuilds the price list; other statuses skip straight
                    // to the reload flag.
                    if (resourceStatus23 == resourceStatus2) {
                        PagedList<PaintingTaskBrief> pagedList = (PagedList) resource.data;
                        if (pagedList != null) {
                            CollectedTaskLoader.load(new ReplaceTasksCallback(moduleDetailActivity, pagedList));
                            // The id list gets its initial capacity from collectionSizeOrDefault
                            // with 10 as the fallback, then takes one id per brief in page order.
                            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(pagedList, 10));
                            for (PaintingTaskBrief paintingTaskBrief : pagedList) {
                                arrayList.add(paintingTaskBrief.getId());
                            }
                            LinkedHashMap linkedHashMap = PaintingTaskStore.sharedLockMap;
                            // Sends the module id together with the ids of every brief in the
                            // loaded page.
                            PaintingTaskStore.manager.postModuleEvents(str, arrayList);
                            // The price list is cleared before it is refilled so entries from an
                            // earlier page do not remain; only briefs priced above zero are added,
                            // so prices 0, 5 and 12 give two (id, price) pairs.
                            moduleDetailActivity.getTaskPriceList().clear();
                            Iterator<PaintingTaskBrief> it = pagedList.iterator();
                            Intrinsics.checkNotNullExpressionValue(it, "taskList.iterator()");
                            while (it.hasNext()) {
                                PaintingTaskBrief next = it.next();
                                if (next.getDiamondPrice() > 0) {
                                    moduleDetailActivity.getTaskPriceList().add(new kotlin.Pair(next.getId(), Integer.valueOf(next.getDiamondPrice())));
                                }
                            }
                            // Runs after the list has been rebuilt so the total covers the current
                            // page only.
                            moduleDetailActivity.updateBuyAllPrice();
                        }
                    }
                    // The reload flag tracks whether this non-loading emission is an error, so a
                    // later success sets it back to false.
                    moduleDetailActivity.setNeedsReload(resource.isError());
                    PaintingListAdapter paintingListAdapter = moduleDetailActivity.paintingTaskAdapter;
                    // paintingTaskAdapter is a late-initialised field; reaching here before it is
                    // set throws instead of dereferencing null.
                    if (paintingListAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
                        throw null;
                    }
                    // Emptiness is judged by the adapter's item count, not by the emitted page. An
                    // empty adapter shows the empty view and, only while pendingRefresh is false,
                    // triggers one automatic reload, sets the flag and reports the NoData event,
                    // so repeated empty results do not reload again.
                    if (paintingListAdapter.getItemCount() == 0) {
                        moduleDetailActivity.showEmpty();
                        if (!moduleDetailActivity.getPendingRefresh()) {
                            moduleDetailActivity.reloadTasks();
                            moduleDetailActivity.setPendingRefresh(true);
                            Context appContext = EventTrackerHolder.appContext;
                            EventTrackerHolder.Reporter.reportSimpleEvent("NoData_AutoRefresh_onCreate");
                        }
                        return;
                    }
                    moduleDetailActivity.showTasks();
                }
                return;
            }
            // Branch 1: obj is a Resource wrapping a PaintingTask, and extra is the task id that
            // is later handed to the session load callback.
            case 1: {
                PaintingTaskActivity paintingTaskActivity = (PaintingTaskActivity) this.target;
                String str3 = (String) this.extra;
                Resource resource2 = (Resource) obj;
                int i3 = PaintingTaskActivity.DEFAULT_TASK_STAGE;
                Intrinsics.checkNotNullParameter(paintingTaskActivity, "this$0");
                Intrinsics.checkNotNullParameter(str3, "$taskId");
                Intrinsics.checkNotNullParameter(resource2, "it");
                DebugLog.logDebug("PaintingTaskActivity", "onChange: " + resource2.status + ", message: " + resource2.message + ", data: " + ((PaintingTask) resource2.data));
                // The whole handler runs only while the activity has no task; once a task is
                // stored below, later emissions are ignored.
                if (paintingTaskActivity.paintingTask == null) {
                    PaintingViewModel paintingViewModel = paintingTaskActivity.paintingViewModel;
                    if (paintingViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("paintingViewModel");
                        throw null;
                    }
                    LinkedHashMap linkedHashMap = PaintingTaskStore.sharedLockMap;
                    // Queries the store with the view model's task id and source and observes the
                    // result with an ActivityObserver tied to this activity's lifecycle.
                    PaintingTaskStore.manager.queryTask(paintingViewModel.taskId, paintingViewModel.taskSource, 4)
                            .observe(paintingTaskActivity, new ActivityObserver(paintingTaskActivity, 2));
                    // While loading, the spinner is shown and nothing else happens.
                    if (resource2.isLoading()) {
                        paintingTaskActivity.showLoading();
                        return;
                    }
                    // An error with no task yet shows a toast carrying the resource message,
                    // reports an ErrorMessage event with that message, and closes the activity.
                    if (resource2.isError()) {
                        if (paintingTaskActivity.paintingTask == null) {
                            int i4 = ToastHelper.DEFAULT_DURATION;
                            String string = paintingTaskActivity.getString(R.string.toast_message_setup_painting_error, resource2.message);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.toast\u2026inting_error, it.message)");
                            ToastHelper.Companion.makeText(paintingTaskActivity, string, 0).show();
                            Context appContext = EventTrackerHolder.appContext;
                            Bundle bundle = new Bundle();
                            bundle.putString("type", StringBuilders.create("Setup painting fail: ").append(resource2.message).toString());
                            EventTrackerHolder.Reporter.reportEvent(bundle, "ErrorMessage_onCreate");
                            paintingTaskActivity.finish();
                        }
                        return;
                    }
                    PaintingTask paintingTask = (PaintingTask) resource2.data;
                    // Success with null data leaves the activity without a task, so a later
                    // emission can still set one up.
                    if (paintingTask != null) {
                        // The group listener is attached before the task is stored and before the
                        // group list is refreshed.
                        paintingTask.addOnActivatedGroupChangedListener(paintingTaskActivity.groupChangedListener);
                        paintingTaskActivity.paintingTask = paintingTask;
                        // The lock-colour decision is made only for a task whose execute status is
                        // None. It is true only when ads are enabled and the "ad_lock_color"
                        // display rule allows it, and the ad is recorded as shown only in that
                        // case.
                        if (paintingTask.getExecuteStatus() == ExecuteStatus.None) {
                            boolean needLockColor;
                            if (com.norsalix.art.ad.AdManager.isAdEnabled) {
                                needLockColor = AdDisplayRules.shouldShowAd(paintingTaskActivity, "ad_lock_color", true);
                            } else {
                                needLockColor = false;
                            }
                            paintingTask.setNeedLockColor(needLockColor);
                            if (needLockColor) {
                                AdDisplayRules.recordAdShown("ad_lock_color");
                            }
                        }
                        // Once isNewPainting is true it stays true; otherwise it becomes true only
                        // when no section has been executed yet, e.g. a count of 0 gives true and
                        // 3 gives false.
                        if (!paintingTaskActivity.isNewPainting) {
                            paintingTaskActivity.isNewPainting = paintingTask.getExecutedSectionCount() == 0;
                        }
                        // The group list is refreshed before scrolling to the activated group,
                        // then progress is updated and the pending dialog dismissed.
                        paintingTaskActivity.refreshGroupList();
                        paintingTaskActivity.scrollToActivatedGroup();
                        paintingTaskActivity.updateProgress();
                        paintingTaskActivity.dismissPendingDialog();
                        // A new session for the task is stored on the activity before its
                        // resources start loading.
                        PaintingSession paintingSession = new PaintingSession(paintingTask);
                        paintingTaskActivity.paintingSession = paintingSession;
                        Context applicationContext = paintingTaskActivity.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                        SessionLoadCallback loadCallback = new SessionLoadCallback(paintingTaskActivity, paintingSession, str3);
                        // loadState is set to 2 before the resource task is created and
                        // subscribed.
                        paintingSession.loadState = 2;
                        PaintingResourceTask paintingResourceTask = new PaintingResourceTask(3, paintingSession, applicationContext, loadCallback);
                        // The resource work is subscribed on the io scheduler and its completion
                        // is delivered on the Android main thread to a SessionLoadObserver that
                        // holds the session and the load callback.
                        io.reactivex.Completable completion = new TaskObservable(paintingResourceTask).subscribeOn(SchedulerProvider.io);
                        io.reactivex.Scheduler mainScheduler = AndroidSchedulers.mainThread();
                        new CompletableObserveOn(completion, mainScheduler).subscribe(new SessionLoadObserver(paintingSession, loadCallback));
                    }
                }
                return;
            }
            // Branch 2: obj is a PaintingTaskBrief, and extra is the task id passed to the
            // open-task action.
            case 2: {
                TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = (TaskFinishedWithRecommendListActivity) this.target;
                String str4 = (String) this.extra;
                PaintingTaskBrief paintingTaskBrief2 = (PaintingTaskBrief) obj;
                boolean z2 = TaskFinishedWithRecommendListActivity.isActive;
                Intrinsics.checkNotNullParameter(taskFinishedWithRecommendListActivity, "this$0");
                // A null brief leaves the screen unchanged.
                if (paintingTaskBrief2 != null) {
                    taskFinishedWithRecommendListActivity.brief = paintingTaskBrief2;
                    // Previews load only in new-style mode, only while the activity is neither
                    // finishing nor destroyed, and only into views that exist and are ImageViews.
                    // The finished preview goes to iv_preview and the plain preview goes to iv_bg.
                    if (TestModeKt.isNewStyleEnabled()) {
                        ResultPanel panel = taskFinishedWithRecommendListActivity.resultPanel;
                        View previewView = panel != null ? panel.findCachedView(R.id.iv_preview) : null;
                        ImageView imageView = previewView instanceof ImageView ? (ImageView) previewView : null;
                        if (NetworkUtils.isUsable(taskFinishedWithRecommendListActivity) && imageView != null) {
                            Glide.with(taskFinishedWithRecommendListActivity).load(paintingTaskBrief2.getPreviewFinish()).into(imageView);
                        }
                        ResultPanel panel2 = taskFinishedWithRecommendListActivity.resultPanel;
                        View backgroundView = panel2 != null ? panel2.findViewByName("iv_bg") : null;
                        ImageView imageView2 = backgroundView instanceof ImageView ? (ImageView) backgroundView : null;
                        if (NetworkUtils.isUsable(taskFinishedWithRecommendListActivity) && imageView2 != null) {
                            Glide.with(taskFinishedWithRecommendListActivity).load(paintingTaskBrief2.getPreview(false, false)).into(imageView2);
                        }
                    }
                    // Watermark visibility starts as GONE and stays GONE for a non-VIP user on
                    // screen type 1. Otherwise, with the watermark ad enabled it is shown unless
                    // the watermark was removed, and without it it is shown only when the device
                    // watermark feature is enabled. Example: VIP, ad enabled, not removed gives 0,
                    // so the view is visible.
                    View view = taskFinishedWithRecommendListActivity.ivWatermark;
                    if (view != null) {
                        if (AppConfig.isVip || taskFinishedWithRecommendListActivity.screenType != 1) {
                            if (AppConfig.enableWaterMarkAD) {
                                if (!taskFinishedWithRecommendListActivity.watermarkRemoved) {
                                    visibility = 0;
                                }
                            } else if (!DeviceFeatures.isWatermarkEnabled()) {
                                DeviceFeatures.isPremiumFeatureEnabled();
                            } else {
                                visibility = 0;
                            }
                        }
                        view.setVisibility(visibility);
                    }
                    // Re-reads the stored brief, which is the one just assigned, and keeps z true
                    // only for task type 1.
                    PaintingTaskBrief paintingTaskBrief3 = taskFinishedWithRecommendListActivity.brief;
                    if (paintingTaskBrief3 == null || paintingTaskBrief3.getTaskType() != 1) {
                        z = false;
                    }
                    if (z) {
                        // The action is stored first; if the activity is resumed it runs at once
                        // and the slot is cleared, otherwise it stays pending in pendingAction.
                        OpenTaskAction openTaskAction = taskFinishedWithRecommendListActivity.pendingAction = new OpenTaskAction(taskFinishedWithRecommendListActivity, str4);
                        if (taskFinishedWithRecommendListActivity.resumed) {
                            openTaskAction.invoke();
                            taskFinishedWithRecommendListActivity.pendingAction = null;
                        }
                    }
                }
                return;
            }
            // Branch 3: obj is a Resource wrapping the category list, and extra is the parent
            // activity used to build the Themes intent.
            case 3: {
                LibraryCategoryFragment fragment = (LibraryCategoryFragment) this.target;
                FragmentActivity fragmentActivity = (FragmentActivity) this.extra;
                Resource resource3 = (Resource) obj;
                int i5 = LibraryCategoryFragment.DEFAULT_TAB;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(fragmentActivity, "$parentActivity");
                if (resource3 != null) {
                    ResourceStatus2 resourceStatus24 = resource3.status;
                    if (resourceStatus24 != null) {
                        // Only checks that the late-initialised view model is set; its value is
                        // not read here.
                        if (fragment.libraryTaskListViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("libraryTaskListViewModel");
                            throw null;
                        }
                        // Without cached repository data the error view is shown whatever the
                        // status, even for SUCCESS.
                        if (LibraryTaskRepository.instance.cachedData == null) {
                            fragment.showError();
                        } else if (resourceStatus24 == resourceStatus2) {
                            // On success the empty view is hidden, the list shown, both load-more
                            // and refresh are finished as successful, and pull-to-refresh is
                            // re-enabled.
                            View view2 = fragment.empty;
                            if (view2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("empty");
                                throw null;
                            }
                            view2.setVisibility(8);
                            View view3 = fragment.categoryList;
                            if (view3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("categoryList");
                                throw null;
                            }
                            view3.setVisibility(0);
                            SmartRefreshLayout smartRefreshLayout = fragment.swipeLayout;
                            if (smartRefreshLayout == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
                                throw null;
                            }
                            smartRefreshLayout.finishLoadMore(true);
                            SmartRefreshLayout smartRefreshLayout2 = fragment.swipeLayout;
                            if (smartRefreshLayout2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
                                throw null;
                            }
                            smartRefreshLayout2.finishRefresh(true);
                            SmartRefreshLayout smartRefreshLayout3 = fragment.swipeLayout;
                            if (smartRefreshLayout3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
                                throw null;
                            }
                            smartRefreshLayout3.setEnabled(true);
                            List list2 = (List) resource3.data;
                            // Null data gives an empty ArrayList, so the adapter below always
                            // receives a list.
                            fragment.categories = list2 != null ? CollectionsKt.s0(list2) : new ArrayList();
                            // In new-style mode a Themes entry is inserted at index 0, and the
                            // entry with one fixed id is then filtered out of the list.
                            if (TestModeKt.isNewStyleEnabled()) {
                                List categories = fragment.categories;
                                categories.add(0, new LibraryTaskData("MVCwgbL0n8", new Name("Themes", 64511), "Themes", 12));
                                Iterable iterable = fragment.categories;
                                ArrayList arrayList2 = new ArrayList();
                                Iterator it2 = iterable.iterator();
                                while (it2.hasNext()) {
                                    Object next2 = it2.next();
                                    if (!Intrinsics.areEqual(((LibraryTaskData) next2).getId(), "wIotLOsZwO")) {
                                        arrayList2.add(next2);
                                    }
                                }
                                fragment.categories = CollectionsKt.s0(arrayList2);
                            }
                            CategoryListAdapter categoryListAdapter = fragment.categoryListAdapter;
                            if (categoryListAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("categoryListAdapter");
                                throw null;
                            }
                            ArrayList arrayList3 = fragment.categories;
                            Intrinsics.checkNotNullParameter(arrayList3, "taskListPageList");
                            // The adapter takes the list itself, and a full notifyDataSetChanged
                            // rebinds every row because no per-item change is computed.
                            categoryListAdapter.items = arrayList3;
                            RecyclerView.Adapter adapter = fragment.categoryListAdapter;
                            if (adapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("categoryListAdapter");
                                throw null;
                            }
                            adapter.notifyDataSetChanged();
                            View view4 = fragment.categoryList;
                            if (view4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("categoryList");
                                throw null;
                            }
                            view4.invalidate();
                            // When a category key is pending, a matching entry opens its screen.
                            // The Themes id opens ModuleThemeActivity, and any other non-null id
                            // opens CategoryDetailActivity with the display name for the device
                            // language. The key is cleared after the loop in every case.
                            if (fragment.pendingCategoryKey != null) {
                                for (LibraryTaskData libraryTaskData : (ArrayList<LibraryTaskData>) fragment.categories) {
                                    if (Intrinsics.areEqual(libraryTaskData.key, fragment.pendingCategoryKey)) {
                                        // getActivity can be null when the fragment is detached,
                                        // and then nothing is launched.
                                        FragmentActivity activity = fragment.getActivity();
                                        if (activity != null) {
                                            String categoryId = libraryTaskData.getId();
                                            if (Intrinsics.areEqual(categoryId, "Themes")) {
                                                com.norsalix.art.model.Module module = new com.norsalix.art.model.Module(categoryId, "Themes", 1);
                                                int i6 = ModuleThemeActivity.DEFAULT_TYPE;
                                                startActivitySafely(activity, ModuleThemeActivity.createIntent(fragmentActivity, module, null));
                                                continue;
                                            }
                                            if (categoryId != null) {
                                                int i7 = CategoryDetailActivity.DEFAULT_TYPE;
                                                String language = Locale.getDefault().getLanguage();
                                                Intrinsics.checkNotNullExpressionValue(language, "getDefault().language");
                                                startActivitySafely(activity, CategoryDetailActivity.IntentBuilder.getStartIntent(activity, categoryId, libraryTaskData.getDisplayName(language)));
                                                fragment.pendingCategoryKey = null;
                                            }
                                        }
                                    }
                                }
                                fragment.pendingCategoryKey = null;
                            }
                        } else if (resourceStatus24 == ResourceStatus2.ERROR) {
                            fragment.showError();
                        }
                    }
                }
                return;
            }
            // Branch 4: obj is the list of unlock infos and extra is the parent activity. The list
            // is stored and pushed to the adapter. A brief saved in lastBrief is then opened and
            // cleared, so a tap made before the unlock data arrived is carried out once it does.
            case 4: {
                PaintingTaskListFragment paintingTaskListFragment = (PaintingTaskListFragment) this.target;
                FragmentActivity fragmentActivity2 = (FragmentActivity) this.extra;
                List list3 = (List) obj;
                String str7 = PaintingTaskListFragment.TAG;
                Intrinsics.checkNotNullParameter(paintingTaskListFragment, "this$0");
                Intrinsics.checkNotNullParameter(fragmentActivity2, "$parentActivity");
                Intrinsics.checkNotNullExpressionValue(list3, "it");
                paintingTaskListFragment.unlockTasks = list3;
                PaintingTaskListAdapter paintingListAdapter2 = paintingTaskListFragment.mPaintingTaskAdapter;
                if (paintingListAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPaintingTaskAdapter");
                    throw null;
                }
                paintingListAdapter2.setUnlockTaskInfos(list3);
                PaintingTaskBrief paintingTaskBrief4 = paintingTaskListFragment.lastBrief;
                if (paintingTaskBrief4 != null) {
                    // A jigsaw brief throws a RuntimeException here instead of being opened, and
                    // lastBrief is then left set.
                    if (paintingTaskBrief4.isJigsaw()) {
                        Intrinsics.checkNotNullExpressionValue(fragmentActivity2.getSupportFragmentManager(), "parentActivity.supportFragmentManager");
                        throw new RuntimeException("Should not be here");
                    }
                    paintingTaskListFragment.openTask(0, paintingTaskBrief4, null);
                    paintingTaskListFragment.lastBrief = null;
                }
                return;
            }
            // Branch 5 mirrors branch 4 for the ranking fragment, using its rankingContentAdapter.
            case 5: {
                RankingFragment rankingFragment = (RankingFragment) this.target;
                FragmentActivity fragmentActivity3 = (FragmentActivity) this.extra;
                List list4 = (List) obj;
                String str8 = RankingFragment.TAG;
                Intrinsics.checkNotNullParameter(rankingFragment, "this$0");
                Intrinsics.checkNotNullParameter(fragmentActivity3, "$parentActivity");
                Intrinsics.checkNotNullExpressionValue(list4, "it");
                rankingFragment.unlockTasks = list4;
                PaintingListAdapter paintingListAdapter3 = rankingFragment.rankingContentAdapter;
                if (paintingListAdapter3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rankingContentAdapter");
                    throw null;
                }
                paintingListAdapter3.setUnlockTaskInfos(list4);
                PaintingTaskBrief paintingTaskBrief5 = rankingFragment.lastBrief;
                if (paintingTaskBrief5 != null) {
                    if (paintingTaskBrief5.isJigsaw()) {
                        Intrinsics.checkNotNullExpressionValue(fragmentActivity3.getSupportFragmentManager(), "parentActivity.supportFragmentManager");
                        throw new RuntimeException("Should not be here");
                    }
                    rankingFragment.openTask(0, paintingTaskBrief5, null);
                    rankingFragment.lastBrief = null;
                }
                return;
            }
            // Any other branch: target is the promotion view, extra holds the billing LiveData,
            // and obj is a Boolean for whether ad removal was purchased.
            default: {
                PromotionRemoveAdsView promotionRemoveAdsView = (PromotionRemoveAdsView) this.target;
                BillingUtils billingUtils = (BillingUtils) this.extra;
                boolean booleanValue = ((Boolean) obj).booleanValue();
                int i8 = PromotionRemoveAdsView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(promotionRemoveAdsView, "this$0");
                Intrinsics.checkNotNullParameter(billingUtils, "$mBillingViewModel");
                // true hides the view and detaches this view's own observer, so later purchase
                // updates no longer reach it; false changes nothing.
                if (booleanValue) {
                    promotionRemoveAdsView.setVisibility(8);
                    LiveData liveData = billingUtils.removeAdPurchased;
                    ChangeObserver changeObserver = promotionRemoveAdsView.removeAdViewObserver;
                    if (changeObserver == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("removeAdViewObserver");
                        throw null;
                    }
                    liveData.removeObserver(changeObserver);
                }
                return;
            }
        }
    }

    /**
     * Logs the call first, even for a null intent. A null intent is then skipped without starting
     * anything; otherwise the intent goes to BrandSafetyUtils.detectAdClick with the tag "bolts"
     * before Context.startActivity.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        DebugLog.logDebug("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }
}
