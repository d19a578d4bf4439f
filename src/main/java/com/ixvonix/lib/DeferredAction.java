package com.ixvonix.lib;

/** An action posted to run later (TaskDispatchRunnable case 10). */
public interface DeferredAction {
    void perform();
}
