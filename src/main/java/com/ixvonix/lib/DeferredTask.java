package com.ixvonix.lib;

/** Work handed to DispatchRunnable case 10, which only checks it is there. */
public interface DeferredTask extends Runnable {
}
