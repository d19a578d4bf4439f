package com.ixvonix.lib;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

/** Lists the pictures whose files are on the device (the offline list). */
public final class ResourceCache {
    public interface Callback {
        void onTaskFilesChecked(List<String> taskFolders);

        void onError();
    }

    /** True while a check runs (ResourceLoadObserver clears it). */
    public static volatile boolean isLoading;
    /** The task folders the last check found. */
    public static final List<String> taskFiles = new ArrayList<>();

    private ResourceCache() {
    }

    /**
     * Hands the names of the task folders under the task dir to the callback (synchronously, through
     * ResourceLoadObserver, which keeps them in taskFiles).
     */
    public static void checkTaskFiles(Context context, Callback callback) {
        isLoading = true;
        Single.fromCallable(() -> {
            File[] dirs = new File(TaskStorage.getTaskDir(context)).listFiles();
            if (dirs == null) {
                throw new IOException("no task dir");
            }
            List<String> names = new ArrayList<>();
            for (File dir : dirs) {
                if (dir.isDirectory()) {
                    names.add(dir.getName());
                }
            }
            return names;
        }).subscribe(new ResourceLoadObserver(callback));
    }
}
