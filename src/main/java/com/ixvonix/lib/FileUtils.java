package com.ixvonix.lib;

import java.io.File;

/** File checks on paths. */
public final class FileUtils {
    private FileUtils() {
    }

    /** True when path names an existing file or directory. */
    public static boolean exists(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }
}
