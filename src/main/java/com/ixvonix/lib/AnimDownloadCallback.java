package com.ixvonix.lib;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * The painting screen's answer to its animation download: logs how long it took (from startTime)
 * and, once the archive is in place, unpacks it and starts the animation through the resource.
 */
public final class AnimDownloadCallback implements AnimFileDownloader.Callback {
    private static final String TAG = "PaintingTaskResource";

    private final long startTime;
    private final PaintingTaskResource resource;

    public AnimDownloadCallback(long startTime, @NonNull PaintingTaskResource resource) {
        this.startTime = startTime;
        this.resource = resource;
    }

    @Override
    public void onDownloaded(@NonNull String taskId, @NonNull File file) {
        DebugLog.logDebug(TAG, "anim of " + taskId + " downloaded in " + (System.currentTimeMillis() - startTime) + " ms");
        resource.prepareAnim();
        resource.playAnim();
    }

    @Override
    public void onFailed(@NonNull String taskId, @NonNull Throwable error) {
        DebugLog.logError(TAG, "anim of " + taskId + " failed after " + (System.currentTimeMillis() - startTime) + " ms", error);
    }
}
