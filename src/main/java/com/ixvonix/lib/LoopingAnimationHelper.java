/*
 * Repeats one animator with a pause between runs. start clears stopped and runs the animator. Each
 * end of a run posts the restart on the main looper after pauseMs, unless stopped is set. stop
 * sets the flag, removes a pending restart and cancels the current run.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays an animation again and again with a pause between runs; the restart is posted as
 * DispatchRunnable5 action 10, which checks stopped first.
 */
public final class LoopingAnimationHelper {
    public final Animator animator;
    public final long pauseMs;
    /**
     * Starts true, so a run started without calling start posts no restart.
     */
    public boolean stopped = true;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable restart = new DispatchRunnable5(this, 10);

    public LoopingAnimationHelper(Animator animator, long pauseMs) {
        this.animator = animator;
        this.pauseMs = pauseMs;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Animator.cancel also fires onAnimationEnd; stop sets stopped before cancelling,
                // so that end posts nothing.
                if (!stopped) handler.postDelayed(restart, LoopingAnimationHelper.this.pauseMs);
            }
        });
    }

    public void start() {
        stopped = false;
        animator.start();
    }

    public void stop() {
        stopped = true;
        handler.removeCallbacks(restart);
        animator.cancel();
    }
}
