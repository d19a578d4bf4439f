package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The racing event's leave confirmation, which also shows the event's pictures: tapping one of
 * them opens it for painting instead of leaving.
 */
public final class ExitConfirmDialog extends BaseDialogFragment {

    /** Opens the tapped picture on the painting screen and closes this dialog. */
    public void onTaskClick(PaintingTaskBrief taskBrief) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        startActivity(PaintingTaskActivity.createIntent(activity, taskBrief, "racing_event"));
        dismissAllowingStateLoss();
    }
}
