package com.ixvonix.lib;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

/** Schedules a JobService to run once, between a minimum latency and a deadline (ms from now); a new schedule replaces its pending one. */
public final class JobUtils {
    private JobUtils() {
    }

    public static void scheduleJobService(Context context, Class<? extends JobService> service, int minLatencyMillis,
            int deadlineMillis, boolean persisted) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        scheduler.schedule(new JobInfo.Builder(service.getName().hashCode(), new ComponentName(context, service))
                .setMinimumLatency(Math.max(0, minLatencyMillis))
                .setOverrideDeadline(Math.max(minLatencyMillis, deadlineMillis))
                .setPersisted(persisted)
                .build());
    }
}
