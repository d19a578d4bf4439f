/*
 * Receives the single result of a filtering run and publishes it into the loader's taskListState
 * as an ERROR or SUCCESS Resource.
 */
package com.ixvonix.lib;

import androidx.paging.PagedList;

import org.jetbrains.annotations.NotNull;

public final class FilterTaskListObserver implements RxObserver {
    public final PaintingTaskListLoader loader;

    public FilterTaskListObserver(PaintingTaskListLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onError(@NotNull Throwable error) {
        DebugLog.logWarningWithThrowable("nc0", "filterTaskList onError", error);
        // postValue may be called from any thread; the ERROR state has no list, only the
        // throwable's message, which may be null.
        loader.taskListState.postValue(new Resource<>(ResourceStatus2.ERROR, null, error.getMessage()));
    }


    @Override
    public final void onSuccess(Object object) {
        PagedList list = (PagedList) object;
        Intrinsics.checkNotNullParameter(list, "list");
        loader.taskListState.postValue(new Resource<>(ResourceStatus2.SUCCESS, list, null));
    }

    @Override
    public final void onSubscribe(@NotNull Disposable disposable) {
        // The disposable is only null-checked and not kept, so the run cannot be cancelled from
        // here.
        Intrinsics.checkNotNullParameter(disposable, "d");
    }
}
