/*
 * When run, calls the owner's attempt with the stored callback and one fewer retry, so each
 * scheduled run counts the budget down.
 */
package com.ixvonix.lib;

public final class RetryTask implements Runnable {
    public final RetryRunner owner;
    public final TaskRequest.Callback callback;
    public final int retries;

    public RetryTask(RetryRunner owner, TaskRequest.Callback callback, int retries) {
        this.owner = owner;
        this.callback = callback;
        this.retries = retries;
    }

    @Override
    public final void run() {
        this.owner.attempt(this.callback, this.retries - 1);
    }
}
