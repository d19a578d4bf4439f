package com.norsalix.art.activity;

import com.norsalix.art.activity.fragment.UgcPreviewDialogFragment;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The preview of a recommended picture whose ad (if any) is already behind it: "play" opens the
 * picture the listener last handled.
 */
public final class UgcPreviewListener implements UgcPreviewDialogFragment.Listener {
    public final RecommendTaskListener listener;

    public UgcPreviewListener(RecommendTaskListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPreviewConfirmed() {
        PaintingTaskBrief task = listener.getCurrentTask();
        if (task != null) {
            listener.openRecommendTask(task, false);
        }
    }
}
