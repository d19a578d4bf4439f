/*
 * Runs when the purchase dialog's confirm is pressed. The constructor only stores its five
 * arguments. onConfirm tries to spend diamondCount through the activity's diamond view model and
 * passes brief to listener.prepareTaskAsync only if that spend succeeds. Otherwise a long toast
 * appears on host.
 */
package com.norsalix.art.activity;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.ToastHelper;
import com.norsalix.art.activity.fragment.TaskPurchaseConfirm;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * "Unlock with diamonds" confirmed for a recommended picture: the price is spent and the picture
 * unlocked in the background (RecommendTaskListener.prepareTaskAsync); with too few diamonds only
 * a toast shows.
 */
public final class DiamondConfirmCallback implements TaskPurchaseConfirm.PurchaseCallback {
    public final TaskFinishedWithRecommendListActivity activity;
    public final int diamondCount;
    public final RecommendTaskListener listener;
    public final PaintingTaskBrief brief;
    public final FragmentActivity host;

    public DiamondConfirmCallback(TaskFinishedWithRecommendListActivity activity, int diamondCount, RecommendTaskListener listener,
                                  PaintingTaskBrief brief, FragmentActivity host) {
        this.activity = activity;
        this.diamondCount = diamondCount;
        this.listener = listener;
        this.brief = brief;
        this.host = host;
    }

    @Override
    public void onConfirm() {
        // The view model is read from the activity each time onConfirm runs, not when this object
        // is built.
        DiamondViewModel diamondViewModel = activity.diamondViewModel;
        // A null view model counts the same as too few diamonds. The unlock goes ahead only when
        // spend returns true.
        if (diamondViewModel != null && diamondViewModel.spend(diamondCount)) {
            listener.prepareTaskAsync(brief);
        } else {
            ToastHelper.makeText(host, R.string.diamond_insufficient, Toast.LENGTH_LONG).show();
        }
    }
}
