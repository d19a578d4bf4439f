package com.ixvonix.lib;

import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The prize wheel's picture prize: picks amount random pictures among the locked ones, records
 * them as unlocked and returns them. Runs off the main thread.
 */
public final class UnlockPicturesTask implements Callable<List<PaintingTaskBrief>> {
    public final List<PaintingTaskBrief> lockedTasks;
    public final int amount;
    public final UnlockTaskViewModel viewModel;
    /** Ids already unlocked when the prize was drawn. */
    public final List<String> unlockedIds;

    public UnlockPicturesTask(List<PaintingTaskBrief> lockedTasks, int amount, UnlockTaskViewModel viewModel, List<String> unlockedIds) {
        this.lockedTasks = lockedTasks;
        this.amount = amount;
        this.viewModel = viewModel;
        this.unlockedIds = unlockedIds;
    }

    @Override
    public List<PaintingTaskBrief> call() {
        List<PaintingTaskBrief> candidates = new ArrayList<>(lockedTasks);
        Collections.shuffle(candidates);
        List<PaintingTaskBrief> chosen = new ArrayList<>(candidates.subList(0, Math.min(amount, candidates.size())));
        List<String> ids = new ArrayList<>();
        for (PaintingTaskBrief task : chosen) {
            ids.add(task.getId());
        }
        UnlockTaskViewModel.unlockTasks("prize_wheel", ids);
        return chosen;
    }
}
