// Stand-in for Google datatransport (bundled by Firebase) (not served): only what this app's code names; no ad or SDK work happens.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class JobInfoSchedulerService extends android.app.job.JobService {
    public boolean onStartJob(android.app.job.JobParameters params) { return false; }
    public boolean onStopJob(android.app.job.JobParameters params) { return false; }
}
