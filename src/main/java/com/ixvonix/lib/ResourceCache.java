package com.ixvonix.lib;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Lists the pictures whose files are on the device (the offline list). */
public final class ResourceCache {
    public interface Callback {
        void onTaskFilesChecked(List<String> taskFolders);

        void onError();
    }

    private ResourceCache() {
    }

    /** Hands the names of the task folders under the task dir to the callback (synchronously). */
    public static void checkTaskFiles(Context context, Callback callback) {
        File[] dirs = new File(TaskStorage.getTaskDir(context)).listFiles();
        if (dirs == null) {
            callback.onError();
            return;
        }
        List<String> names = new ArrayList<>();
        for (File dir : dirs) {
            if (dir.isDirectory()) {
                names.add(dir.getName());
            }
        }
        callback.onTaskFilesChecked(names);
    }
}
