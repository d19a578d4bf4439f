/*
 * Turns the outcome of a single-result task-list filter into a Resource posted to the owner's
 * result holder. An error becomes an ERROR resource carrying the exception's message, and a list
 * becomes a SUCCESS resource.
 */
package com.ixvonix.lib;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ResultObserver implements RxObserver {

    public final TaskListSource owner;

    public ResultObserver(TaskListSource taskListSource) {
        this.owner = taskListSource;
    }

    @Override
    public final void onError(@NotNull Throwable th) {
        int i = TaskListSource.STABILITY;
        DebugLog.logWarningWithThrowable("qu2", "filterTaskList onError", th);
        // getMessage may be null, in which case the resource carries no text.
        this.owner.result.postValue(new Resource<>(ResourceStatus2.ERROR, null, th.getMessage()));
    }

    @Override
    public final void onSuccess(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "list");
        this.owner.result.postValue(new Resource<>(ResourceStatus2.SUCCESS, list, null));
    }

    @Override
    public final void onSubscribe(@NotNull Disposable disposable) {
        // The disposable is only null-checked and never kept, so this observer cannot cancel the
        // subscription.
        Intrinsics.checkNotNullParameter(disposable, "d");
    }
}
