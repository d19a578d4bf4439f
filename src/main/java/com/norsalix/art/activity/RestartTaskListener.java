/*
 * Handles the "confirm" answer of the restart dialog. When the activity holds a painting task, it
 * asks the view model to restart that task by id and passes a RestartTaskResultCallback to receive
 * the result. It then reports a "restart" button event under a placement name built from "MyWorks"
 * and a suffix taken from the brief's execute status. Cancelling does nothing.
 */
package com.norsalix.art.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.PaintingViewModel;
import com.ixvonix.lib.StringBuilders;
import com.norsalix.art.activity.fragment.RestartConfirmDialogFragment;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;

public final class RestartTaskListener implements RestartConfirmDialogFragment.RestartConfirmListener {
    public final TaskFinishedWithRecommendListActivity activity;

    public final FragmentManager manager;

    public RestartTaskListener(TaskFinishedWithRecommendListActivity activity, FragmentManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public void onRestart() {
        // The event below is reported even when there is no task and no restart is requested.
        PaintingTask task = activity.paintingTask;
        if (task != null) {
            PaintingViewModel.restartTask(activity.model, task.getId(),
                    new RestartTaskResultCallback(activity, task, manager));
        }
        // With status Done the placement is "MyWorks_ShareWindow", and with any other status it is
        // "MyWorks_ContinueWindow". With no brief the null String is appended as the text "null",
        // which gives "MyWorksnull".
        StringBuilder builder = StringBuilders.create("MyWorks");
        PaintingTaskBrief brief = activity.brief;
        String adPlacement = builder.append(brief != null ?
                (brief.getExecuteStatus() == ExecuteStatus.Done ? "_ShareWindow" : "_ContinueWindow") : null)
                .toString();
        Bundle bundle = BundleFactory.bundleOf("button", "restart");
        EventTrackerHolder.Reporter.reportEvent(bundle, adPlacement);
    }

    @Override
    public void onCancel() {
    }
}
