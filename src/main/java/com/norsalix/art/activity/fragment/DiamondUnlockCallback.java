/*
 * Runs when the user confirms a diamond unlock of a picture on the daily badge page. It spends the
 * price through DiamondManager. Only if that succeeds does it record the task as unlocked with
 * PaintingTaskStore and open it through the fragment. A failed spend shows a toast and leaves the
 * picture locked and closed.
 */
package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.DiamondManager;
import com.ixvonix.lib.PaintingTaskStore;
import com.ixvonix.lib.ToastHelper;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.pages.christmas.R;

/** A confirmed diamond unlock on the daily badge page: spends the price, saves the unlock, opens the picture. */
public final class DiamondUnlockCallback implements TaskPurchaseConfirm.PurchaseCallback {
    private final DailyBadgeFragment fragment;
    private final int price;
    private final PaintingTaskBrief task;
    private final FragmentActivity activity;

    public DiamondUnlockCallback(DailyBadgeFragment fragment, int price, PaintingTaskBrief task, FragmentActivity activity) {
        this.fragment = fragment;
        this.price = price;
        this.task = task;
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The spend comes first, so nothing is saved or opened unless the diamonds were actually
        // taken.
        if (!DiamondManager.spendDiamonds(price)) {
            ToastHelper.makeText(activity, R.string.diamond_insufficient, 1).show();
            return;
        }
        // The unlock is stored by task id, so later visits find the picture already unlocked.
        PaintingTaskStore.saveUnlockedTask(activity.getApplication(), task.getId());
        fragment.openTaskActivity(task);
    }
}
