/*
 * Receives the list the background unlock emits and fills the reward dialog's two preview slots
 * from its first two entries, hiding any slot with no picture; a failure is only logged and leaves
 * the dialog as it was.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norsalix.art.activity.fragment.PrizeWheelRewardDialog;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/** Shows the pictures the prize wheel unlocked (up to two previews) in its reward dialog. */
public final class UnlockResultObserver implements SingleObserver<List<PaintingTaskBrief>> {
    public final PrizeWheelRewardDialog dialog;

    public UnlockResultObserver(PrizeWheelRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(List<PaintingTaskBrief> tasks) {
        // The unlock finishes on another thread, so the dialog may already be gone; then its views
        // and Glide are not touched.
        if (!dialog.isAdded()) {
            return;
        }
        // Slot one takes entry 0 and slot two entry 1; with a one-item list the second slot gets
        // null and is hidden, and entries past the second are never shown.
        show(tasks.size() > 0 ? tasks.get(0) : null, dialog.preview1View, dialog.play1View);
        show(tasks.size() > 1 ? tasks.get(1) : null, dialog.preview2View, dialog.play2View);
    }

    /**
     * A null task hides both the preview and its play marker; otherwise both are shown and the
     * preview loads the thumbnail, falling back to the full preview image when the brief has no
     * thumb. Either view may be null and is then skipped.
     */
    private void show(PaintingTaskBrief task, ImageView preview, View play) {
        if (preview != null) {
            if (task == null) {
                preview.setVisibility(View.GONE);
            } else {
                preview.setVisibility(View.VISIBLE);
                Glide.with(dialog).load(task.getThumb() != null ? task.getThumb() : task.getPreview()).into(preview);
            }
        }
        if (play != null) {
            play.setVisibility(task == null ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onError(Throwable e) {
        DebugLog.logError(PrizeWheelRewardDialog.TAG, "unlock failed: " + e);
    }
}
