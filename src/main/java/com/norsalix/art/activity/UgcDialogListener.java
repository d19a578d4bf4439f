package com.norsalix.art.activity;

import com.norsalix.art.activity.fragment.UgcPreviewDialogFragment;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The preview of a recommended picture that still needs its unlock ad: "play" asks to watch the
 * ad (RecommendTaskListener.showWatchAdPrompt).
 */
public final class UgcDialogListener implements UgcPreviewDialogFragment.Listener {
    public final RecommendTaskListener listener;

    public UgcDialogListener(RecommendTaskListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPreviewConfirmed() {
        PaintingTaskBrief task = listener.getCurrentTask();
        if (task != null) {
            listener.showWatchAdPrompt(task);
        }
    }
}
