package com.ixvonix.lib;

import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.ResourceStatus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Where each task's downloadable resource stands (absent, downloading, downloaded, ready), by task id. */
public final class TaskResourceManager {
    public static final TaskResourceManager INSTANCE = new TaskResourceManager();
    private static final Map<String, ResourceStatus> statuses = new ConcurrentHashMap<>();

    private TaskResourceManager() {
    }

    public static void setResourceStatus(PaintingTaskBrief brief, ResourceStatus status) {
        statuses.put(brief.getId(), status);
    }

    /** The status last set for the task, or None. */
    public static ResourceStatus getResourceStatus(PaintingTaskBrief brief) {
        ResourceStatus status = statuses.get(brief.getId());
        return status != null ? status : ResourceStatus.None;
    }
}
