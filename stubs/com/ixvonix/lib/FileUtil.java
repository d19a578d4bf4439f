// Stand-in for Fetch2's file and timing helpers (the Fetch2 download library is not served).
package com.ixvonix.lib;

import java.io.File;
import java.io.IOException;

public final class FileUtil {
    private FileUtil() {
    }

    /** The file at path, created with its folders when missing. */
    public static File getFile(String path) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            file.createNewFile();
        }
        return file;
    }

    /** True when at least interval nanoseconds lie between start and now. */
    public static boolean hasIntervalElapsed(long start, long now, long interval) {
        return now - start >= interval;
    }
}
