/*
 * Hands a map result to a waiting thread: onResult stores the map in the holder, then releases the
 * latch.
 */
package com.ixvonix.lib;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

public final class ResultCallback2 implements MapResultListener {
    public final ResultHolder target;
    public final CountDownLatch latch;

    public ResultCallback2(ResultHolder target, CountDownLatch latch) {
        this.target = target;
        this.latch = latch;
    }

    @Override
    public final void onResult(HashMap result) {
        // The map is stored before countDown, so a thread returning from await sees it.
        target.result = result;
        latch.countDown();
    }
}
