package com.ixvonix.lib;

/** Computes a task's result; DispatchRunnable case 11 sets it (or its failure) on a TaskCompletionSource. */
public interface TaskResultProvider {
    Object getResult() throws Exception;
}
