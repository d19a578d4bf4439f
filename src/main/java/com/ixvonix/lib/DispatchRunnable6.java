/*
 * Defers one of two actions that use a stored int, picked by kind: kind 0 passes the target and
 * the int to d6.a, and any other kind scrolls an AutoScrollRecyclerView right by one view width,
 * taking the int as a duration in milliseconds.
 */
package com.ixvonix.lib;

import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.view.AutoScrollRecyclerView;

public final class DispatchRunnable6 implements Runnable {
    public final int kind;
    public final Object target;
    public final int arg;

    /**
     * The kind comes last in the parameter list, after the target and the int.
     */
    public DispatchRunnable6(Object target, int arg, int type) {
        this.kind = type;
        this.target = target;

        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: com.inmobi.media.d6.a((com.inmobi.media.d6)target, arg);
                return;
            default:
                AutoScrollRecyclerView view = (AutoScrollRecyclerView)target ;
                int duration = arg;
                int tagId = AutoScrollRecyclerView.marker;
                Intrinsics.checkNotNullParameter(view, "this$0");
                RecyclerView.Adapter<?> adapter = view.getAdapter();
                // A missing adapter counts as zero items, and a list with no items is not
                // scrolled.
                if ((adapter != null ? adapter.getItemCount() : 0) > 0) {
                    // A duration of 0 falls back to 4000 ms: arg 0 moves one width over 4 s, arg
                    // 1500 over 1.5 s, at constant speed because of the linear interpolator.
                    view.smoothScrollBy(view.getWidth(), 0, new LinearInterpolator(),
                            duration == 0 ? 4000 : duration);
                }
        }
    }
}
