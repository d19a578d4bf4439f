/*
 * Callback that maps a finished task handle to a continuation result and may throw.
 */
package com.ixvonix.lib;

public interface Continuation3<TTaskResult, TContinuationResult> {
    TContinuationResult then(TaskHandle<TTaskResult> taskResult) throws Exception;
}
