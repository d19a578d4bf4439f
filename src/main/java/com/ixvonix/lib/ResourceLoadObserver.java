/*
 * Receives the result of a task-file lookup and updates the shared ResourceCache state. On
 * success, it replaces the cached file list and clears the loading flag before notifying the
 * optional callback. On error, it logs, clears the flag and calls the callback's onError. Either
 * way, the isLoading flag is already false when the callback runs.
 */
package com.ixvonix.lib;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ResourceLoadObserver implements RxObserver {
    public final ResourceCache.Callback callback;

    public ResourceLoadObserver(ResourceCache.Callback checkCallback) {
        this.callback = checkCallback;
    }

    @Override
    public final void onError(@NotNull Throwable th) {
        DebugLog.logError("ResUtils", th.toString());
        ResourceCache.isLoading = false;
        ResourceCache.Callback offlineCallback = this.callback;
        if (offlineCallback != null) {
            offlineCallback.onError();
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        List<String> list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "list");
        // Clearing before addAll makes the cached list hold exactly this result, with no entries
        // left over from a previous load.
        ResourceCache.taskFiles.clear();
        ResourceCache.taskFiles.addAll(list);
        ResourceCache.isLoading = false;
        ResourceCache.Callback offlineCallback = this.callback;
        if (offlineCallback != null) {
            offlineCallback.onTaskFilesChecked(list);
        }
    }

    @Override
    public final void onSubscribe(@NotNull Disposable disposable) {
        // The subscription handle is only null-checked and is not kept.
        Intrinsics.checkNotNullParameter(disposable, "d");
    }
}
