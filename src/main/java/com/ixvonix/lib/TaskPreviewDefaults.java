package com.ixvonix.lib;

/** Defaults of the task preview in the detail dialog. */
public final class TaskPreviewDefaults {
    /** The preview shows the picture's animation. */
    public static final int MODE = 0;

    private TaskPreviewDefaults() {
    }
}
