package com.ixvonix.lib;

/**
 * Set by the library tab when it opens a screen after which the main screen's lists should be
 * reloaded; the main screen reads and clears it when it resumes.
 */
public final class TaskListRefreshFlag {
    public boolean pending;
}
