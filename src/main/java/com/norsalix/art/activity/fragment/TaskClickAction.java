/*
 * Deferred action that, when run, calls RankingFragment$taskClickListener$1.openTask with the
 * stored owner and task.
 */
package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.TaskActions;
import com.norsalix.art.model.PaintingTaskBrief;

public final class TaskClickAction extends TaskActions.Action {
        public final RankingFragment$taskClickListener$1 owner;
        public final PaintingTaskBrief task;

        public TaskClickAction(RankingFragment$taskClickListener$1 owner,
                PaintingTaskBrief task) {
            super();
            this.owner = owner;
            this.task = task;
        }

        @Override
        public final void run() {
            RankingFragment$taskClickListener$1.openTask(owner, task);
        }
    }
