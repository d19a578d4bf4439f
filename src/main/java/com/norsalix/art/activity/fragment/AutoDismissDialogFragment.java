/*
 * Posts its dismiss task on every start and removes it on stop. A dialog that was stopped early
 * waits the full delay again after its next start.
 */
package com.norsalix.art.activity.fragment;

import android.os.Handler;
import android.os.Looper;

import com.ixvonix.lib.UiActionRunnable;

/** A dialog that closes itself after a delay (UiActionRunnable opcode 4). */
public class AutoDismissDialogFragment extends BaseDialogFragment {
    /**
     * Read at each onStart, so it must be set before the dialog starts.
     */
    public long autoDismissMs = 2000L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissTask = new UiActionRunnable(this, 4);

    @Override
    public void onStart() {
        super.onStart();
        handler.postDelayed(dismissTask, autoDismissMs);
    }

    @Override
    public void onStop() {
        handler.removeCallbacks(dismissTask);
        super.onStop();
    }
}
