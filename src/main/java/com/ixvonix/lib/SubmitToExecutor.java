/*
 * A continuation that moves the next step onto a given executor instead of running it inline. then
 * wraps the continuation, the completion source and the finished task in a ContinuationRunnable
 * and submits it. If submission itself throws, the completion source is failed with the wrapped
 * exception. The null it returns carries no result.
 */
package com.ixvonix.lib;

import java.util.concurrent.Executor;

public final class SubmitToExecutor implements Continuation3 {

    public final TaskCompletion completionSource;

    public final Continuation3 continuation;

    public final Executor executor;

    public SubmitToExecutor(Continuation3 continuation, TaskCompletion completionSource, Executor executor)
    {
        this.completionSource = completionSource;
        this.continuation = continuation;
        this.executor = executor;
    }

    @Override
    public final Object then(PendingTask task) throws Exception
    {
        final TaskCompletion completionSource = this.completionSource;
        final Continuation3 continuation = this.continuation;
        final Executor executor = this.executor;
        try {
            executor.execute(new ContinuationRunnable(completionSource, continuation, task));
        } catch (Exception e) {
            completionSource.fail(new WrappedException(e));
        }
        return null;
    }
}
