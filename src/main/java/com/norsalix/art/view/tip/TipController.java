package com.norsalix.art.view.tip;

import android.view.View;

import com.ixvonix.lib.DispatchRunnable5;

/** Shows a tip view for a while; the hide is posted as DispatchRunnable5 action 11. */
public class TipController {
    public final View tipView;
    private final Runnable hideTask = new DispatchRunnable5(this, 11);

    public TipController(View tipView) {
        this.tipView = tipView;
    }

    public void show(long durationMs) {
        tipView.removeCallbacks(hideTask);
        tipView.setVisibility(View.VISIBLE);
        if (durationMs > 0) tipView.postDelayed(hideTask, durationMs);
    }

    public void hide() {
        tipView.removeCallbacks(hideTask);
        tipView.setVisibility(View.GONE);
    }
}
