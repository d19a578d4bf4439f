// Bridge to package-private members of WorkManager 2.7, which the app's merged lambdas call.
package androidx.work.impl.workers;

public final class WorkInternals {
    private WorkInternals() {
    }

    /**
     * Unless the worker's future is already cancelled, creates the delegate worker named in its
     * input data and starts it once its constraints are met (failing the work if there is no
     * delegate or no stored spec, and retrying while constraints are unmet).
     */
    public static void runConstraintTrackingWork(ConstraintTrackingWorker worker) {
        if (!worker.mFuture.isCancelled()) {
            worker.setupAndRunConstraintTrackingWork();
        }
    }
}
