package com.ixvonix.lib;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;

/**
 * Jobs of kotlinx.coroutines: a SupervisorJob, whose children fail without cancelling each other.
 */
public final class CoroutineJobs {
    private CoroutineJobs() {
    }

    public static CompletableJob newSupervisorJob() {
        return SupervisorKt.SupervisorJob(null);
    }
}
