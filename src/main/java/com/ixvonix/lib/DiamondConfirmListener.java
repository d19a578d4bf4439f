/*
 * Handles the confirm of a purchase dialog. It spends the cost in diamonds, and only on success
 * records the task as unlocked and opens it on whichever of the two detail screens the activity
 * is.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.activity.fragment.TaskPurchaseConfirm;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.pages.christmas.R;

/** A confirmed diamond unlock on a theme / module screen: spends cost, saves the unlock, opens the task. */
public class DiamondConfirmListener implements TaskPurchaseConfirm.PurchaseCallback {
    public final FragmentActivity activity;
    public final int cost;
    public final PaintingTaskBrief task;

    public DiamondConfirmListener(FragmentActivity activity, int cost, PaintingTaskBrief task) {
        this.activity = activity;
        this.cost = cost;
        this.task = task;
    }

    @Override
    public void onConfirm() {
        // When spendDiamonds returns false the balance is unchanged, so nothing is unlocked and
        // only the insufficient-diamonds toast is shown.
        if (!DiamondManager.spendDiamonds(cost)) {
            ToastHelper.makeText(activity, R.string.diamond_insufficient, 1).show();
            return;
        }
        // The unlock is saved before opening, so the task stays unlocked even when the activity is
        // neither screen type below and nothing opens.
        PaintingTaskStore.saveUnlockedTask(activity, task.getId());
        // Any other activity type gets no navigation; both open methods receive the same false
        // argument.
        if (activity instanceof ThemeDetailActivity) {
            ((ThemeDetailActivity) activity).openPaintingTask(task, false);
        } else if (activity instanceof ModuleDetailActivity) {
            ((ModuleDetailActivity) activity).openTask(task, false);
        }
    }
}
