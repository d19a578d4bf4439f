/*
 * Declares a task that can be asked to cancel and can be released.
 */
package com.ixvonix.lib;

public interface CancellableTask {
    boolean tryCancel();

    void release();
}
