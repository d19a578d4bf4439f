package com.ixvonix.lib;

import android.content.Context;

import java.io.File;

/** Where downloaded and unpacked picture resources live on the device. */
public final class TaskStorage {
    private TaskStorage() {
    }

    /** Folder that holds one sub-folder per task, ending in a separator; created if missing. */
    public static String getTaskDir(Context context) {
        File dir = new File(context.getFilesDir(), "tasks");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
