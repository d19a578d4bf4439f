/*
 * Runnable that works in two steps on a SmartRefreshLayout. On the first run it either resets C0,
 * stops the animator in L0, or, when the state is Refreshing and both v0 and x0 are set, advances
 * step, reposts itself on z0 after delay milliseconds and moves to RefreshFinish. The second run
 * gets a value from v0.b. Unless that value is Integer.MAX_VALUE, it ends any touch gesture in
 * progress with synthetic MotionEvents and then acts according to the sign of c.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.view.MotionEvent;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 刷新完成定时任务
 *
 */
public final class RefreshCompletionTask implements Runnable {
    public final SmartRefreshLayout layout;
    public final int delay;
    public final Boolean finishFlag;
    public final boolean noMoreData;
    /**
     * The step is 0 before the first run and becomes 1 only when the first run reposts this task,
     * so the delayed run takes the else branch.
     */
    public int step;

    public RefreshCompletionTask(SmartRefreshLayout refreshLayout, int delayed, Boolean success, boolean more) {
        layout = refreshLayout;
        delay = delayed;
        finishFlag = success;
        noMoreData = more;
        step = 0;
    }

    @Override
    public final void run() {
        if (step == 0) {
            RefreshState state;
            // When B0 is None and C0 is Refreshing, only C0 is reset to None, and nothing else
            // follows except the finishFlag check below.
            if (layout.B0 == RefreshState.None && layout.C0 == RefreshState.Refreshing) {
                layout.C0 = RefreshState.None;
            } else {
                ValueAnimator animator = layout.L0;
                state = layout.B0;
                // The animator is stopped only if it exists, state.b is true, and either state.f
                // is true or the state is RefreshReleased.
                if (animator != null && state.b && (state.f || state == RefreshState.RefreshReleased)) {
                    // The duration is set to 0 before cancel, and L0 is cleared so later code no
                    // longer sees this animator.
                    animator.setDuration(0);
                    layout.L0.cancel();
                    layout.L0 = null;
                    // A null result from A0.a(0) leads to None, and any other result leads to
                    // PullDownCanceled.
                    if (layout.A0.a(0) == null) {
                        layout.w(RefreshState.None);
                    } else {
                        layout.w(RefreshState.PullDownCanceled);
                    }
                } else {
                    // This is the only path that reposts the task. step becomes 1 before
                    // postDelayed, so the delayed run enters the second phase.
                    if (state == RefreshState.Refreshing && layout.v0 != null && layout.x0 != null) {
                        step++;
                        layout.z0.postDelayed(this, delay);
                        layout.w(RefreshState.RefreshFinish);
                        // finishFlag is compared by reference to the Boolean constants, and a null
                        // value leads to neither y(false) here nor y(true) below.
                        if (finishFlag == Boolean.FALSE) {
                            layout.y(false);
                        }
                    }
                }
            }
            // This check runs on every first-phase path, including the C0 reset and the animator
            // stop, not only the refreshing branch.
            if (finishFlag == Boolean.TRUE) {
                layout.y(true);
            }
        } else {
            // The value from v0.b, held in finishDelay, gates the rest of the work, and
            // Integer.MAX_VALUE skips everything below.
            int finishDelay = layout.v0.b(layout, noMoreData);
            if (finishDelay < Integer.MAX_VALUE) {
                // This local shadows the field of the same name, and both refer to the same
                // layout.
                SmartRefreshLayout layout = this.layout;
                // End any touch gesture in progress with synthetic events
                if (layout.p || layout.g0) {
                    long time = System.currentTimeMillis();
                    if (layout.p) {
                        // k is set from m before the synthetic DOWN, whose y is c + k - 2*b. For
                        // example, with c at 100, m at 300 and b at 10, DOWN goes out at 380 and
                        // the following MOVE at c + m = 400, which is 2*b further.
                        layout.k = layout.m;
                        layout.f = 0;
                        layout.p = false;
                        MotionEvent event = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, layout.l, layout.c + layout.k - (layout.b * 2), 0);
                        SmartRefreshLayout.a(layout, event);
                        event = MotionEvent.obtain(
                                time, time,
                                MotionEvent.ACTION_MOVE,
                                layout.l, layout.c + layout.m, 0);
                        SmartRefreshLayout.b(layout, event);
                    }
                    if (layout.g0) {
                        layout.f0 = 0;
                        // The UP is dispatched before g0 is cleared and f is reset.
                        MotionEvent event = MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, layout.l, layout.m, 0);
                        SmartRefreshLayout.c(layout, event);
                        layout.g0 = false;
                        layout.f = 0;
                    }
                }
                ContentScrollListener listener = null;
                // The sign of c picks the branch: a positive value calls g and may attach a
                // listener, a negative value calls g without one, and zero updates A0 directly
                // without calling g.
                int c = layout.c;
                if (c > 0) {
                    ValueAnimator moveDownAnimator = layout.g(0, finishDelay, layout.B, layout.h);
                    if (layout.Q) {
                        // A listener from x0.e is created only when Q is true, and it is added
                        // only if g also returned an animator.
                        listener = layout.x0.e(layout.c);
                    }
                    if (moveDownAnimator != null && listener != null) {
                        moveDownAnimator.addUpdateListener(listener);
                    }
                } else if (c < 0) {
                    layout.g(0, finishDelay, layout.B, layout.h);
                } else {
                    layout.A0.b(0, false);
                    layout.A0.d(RefreshState.None);
                }
            }
        }
    }
}
