/*
 * Keeps search results in LiveData and can reload from the last posted result. A load runs a task
 * on the io scheduler, observes on the Android main thread, and posts the outcome. On error, the
 * input result is posted unchanged. Two static helpers mark painting tasks with their stored
 * execute state and take a clamped leading slice of a list.
 */
package com.ixvonix.lib;

import androidx.annotation.UiThread;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.SearchResult;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class SearchViewModel {
    public static final int MODE_NONE = 0;
    @NotNull
    public final MutableLiveData<Resource<SearchResult>> searchResults = new MutableLiveData<>();

    /**
     * For each task, finds the first state whose taskId equals the task id and applies its status
     * and update time. With no match, the task gets None and time 0. Tasks that end up Done or
     * Processing are removed through the iterator, so the backing collection must support removal.
     * Cost is tasks times states.
     */
    public static void updateExecuteStatus(List<ExecuteState> list, Iterator<PaintingTaskBrief> it) {
        while (it.hasNext()) {
            PaintingTaskBrief next = it.next();
            ExecuteStatus status = ExecuteStatus.None;
            long lastUpdateTime = 0L;
            for (ExecuteState state : list) {
                if (Intrinsics.areEqual(state.taskId, next.getId())) {
                    status = ExecuteStatus.valueOf(state.status);
                    lastUpdateTime = state.updateTime;
                    break;
                }
            }
            next.setExecuteStatus(status);
            next.setLastUpdateTime(lastUpdateTime);
            if (status == ExecuteStatus.Done || status == ExecuteStatus.Processing) {
                it.remove();
            }
        }
    }

    /**
     * Returns a view of the first i elements, with i clamped to 0..size. For example, i=5 on 3
     * elements gives all 3, and i=-1 gives an empty list. The result is backed by the original
     * list.
     */
    @NotNull
    public static List takeLimited(int i, @NotNull List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        if (i < 0) {
            i = 0;
        }
        int size = list.size();
        if (i > size) {
            i = size;
        }
        return list.subList(0, i);
    }

    public final void loadSearchResult(SearchResult searchResult) {
        CallableTask task = new CallableTask(1, this, searchResult);
        io.reactivex.Single single = new ObservableCallable<>(task).subscribeOn(SchedulerProvider.io);
        io.reactivex.Scheduler mainScheduler = AndroidSchedulers.mainThread();
        new ObserveOnSingle<>(single, mainScheduler).subscribe(new RxObserver() {
            @Override // com.ixvonix.lib.RxObserver
            public void onError(@NotNull Throwable error) {
                int mode = SearchViewModel.MODE_NONE;
                DebugLog.logWarningWithThrowable("or3", "onError", error);
                // Observers still receive the result they last requested.
                SearchViewModel.this.searchResults.postValue(new Resource<>(ResourceStatus2.SUCCESS, searchResult, null));
            }

            @Override // com.ixvonix.lib.RxObserver
            public void onSuccess(Object value) {
                SearchResult result = (SearchResult) value;
                Intrinsics.checkNotNullParameter(result, "t");
                SearchViewModel.this.searchResults.postValue(new Resource<>(ResourceStatus2.SUCCESS, result, null));
            }

            @Override // com.ixvonix.lib.RxObserver
            public void onSubscribe(@NotNull SubscriptionHandle disposable) {
                Intrinsics.checkNotNullParameter(disposable, "d");
            }
        });
    }

    @UiThread
    public final void refresh() {
        // Does nothing until a result has been posted; otherwise it reloads from the current data.
        Resource resource = (Resource) this.searchResults.e();
        if (resource != null) {
            Object data = resource.data;
            if (data != null) {
                loadSearchResult((SearchResult) data);
            }
        }
    }
}
