/*
 * Runs when the user confirms a diamond unlock of a daily picture. It spends the price through
 * DiamondManager. On success it tells the fragment to unlock the task's id and then opens the task
 * through DailyModuleFragment.openTask. When the spend fails, a toast is shown and neither step
 * runs.
 */
package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.DiamondManager;
import com.ixvonix.lib.ToastHelper;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.pages.christmas.R;

/** A confirmed diamond unlock of a daily picture: spends the price, saves the unlock, opens the picture. */
public final class DiamondUnlockListener implements TaskPurchaseConfirm.PurchaseCallback {
    private final DailyModuleFragment fragment;
    private final int price;
    private final PaintingTaskBrief task;
    private final FragmentActivity activity;

    public DiamondUnlockListener(DailyModuleFragment fragment, int price, PaintingTaskBrief task, FragmentActivity activity) {
        this.fragment = fragment;
        this.price = price;
        this.task = task;
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Paying is checked before anything changes, so a short balance leaves the picture locked.
        if (!DiamondManager.spendDiamonds(price)) {
            ToastHelper.makeText(activity, R.string.diamond_insufficient, 1).show();
            return;
        }
        // The unlock is recorded before opening, so the picture already counts as unlocked when
        // the painting screen starts.
        fragment.unlockTask(task.getId());
        DailyModuleFragment.openTask(fragment, task);
    }
}
