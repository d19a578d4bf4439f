/*
 * Shows one task card with a preview image, a loading indicator, up to four heart icons and a lock
 * overlay. setTask stores the brief and picks an image source from its execute status. The actual
 * image load is posted to the preview view's message queue, and only when the network is usable.
 * updateHearts decides how many hearts are shown and enabled, then locks or unlocks the card, and
 * getLocked reports the result.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvonix.lib.NetworkUtils;
import com.ixvonix.lib.PreviewPathRunnable;
import com.ixvonix.lib.TaskPreviewRunnable;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;

public final class MothersDayTaskView extends ConstraintLayout {
    /**
     * Written only by setTask and null until then.
     */
    public PaintingTaskBrief taskBrief;
    public AppCompatImageView previewView;
    public ItemLoadingView loadingView;
    public View maskView;
    public AppCompatImageView lockIcon;
    public AppCompatImageView heart1;
    public AppCompatImageView heart2;
    public AppCompatImageView heart3;
    public AppCompatImageView heart4;
    /**
     * Written only by setLock, which only updateHearts calls, so it stays false until the first
     * updateHearts call.
     */
    public boolean locked;

    public MothersDayTaskView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        // Passing true attaches the inflated layout to this view, so each findViewById below
        // searches its children. Each cast assumes the layout declares that view with that type.
        LayoutInflater.from(context).inflate(R.layout.layout_mothers_day_task_wallpaper, this, true);
        View foundPreview = findViewById(R.id.iv_preview);
        previewView = (AppCompatImageView) foundPreview;
        View foundLoading = findViewById(R.id.animation_view);
        loadingView = (ItemLoadingView) foundLoading;
        View foundMask = findViewById(R.id.v_mask);
        maskView = foundMask;
        View foundLock = findViewById(R.id.iv_lock);
        lockIcon = (AppCompatImageView) foundLock;
        View foundHeart1 = findViewById(R.id.iv_heart_1);
        heart1 = (AppCompatImageView) foundHeart1;
        View foundHeart2 = findViewById(R.id.iv_heart_2);
        heart2 = (AppCompatImageView) foundHeart2;
        View foundHeart3 = findViewById(R.id.iv_heart_3);
        heart3 = (AppCompatImageView) foundHeart3;
        View foundHeart4 = findViewById(R.id.iv_heart_4);
        heart4 = (AppCompatImageView) foundHeart4;
    }

    public MothersDayTaskView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Constant condition: the zero-size branch is never taken
        if (1 != 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(0, 0);
        }
    }

    /**
     * The mask and the lock icon are both VISIBLE (0) when locked and GONE (8) otherwise. The
     * local visibility is switched to 8 before it is reused for the icon.
     */
    private final void setLock(boolean locked) {
        this.locked = locked;
        int visibility = 0;
        maskView.setVisibility(locked ? visibility : 8);
        AppCompatImageView lockView = lockIcon;
        if (!locked) {
            visibility = 8;
        }
        lockView.setVisibility(visibility);
    }

    private final void setPreview(PaintingTaskBrief brief) {
        boolean processing;
        // Done loads the finished-image path and Processing loads the preview path, both through
        // showPreview. The recomputed processing flag is false in the Done branch and true in the
        // Processing branch.
        switch (brief.getExecuteStatus()) {
            case Done:
                String finishedImagePath = PaintingTask.Companion.getFinishedImagePath(getContext(), brief.getId());
                processing = brief.getExecuteStatus() == ExecuteStatus.Processing;
                showPreview(brief.getTaskType(), finishedImagePath, processing);
                return;
            case Processing:
                String previewPath = PaintingTask.Companion.getPreviewPath(getContext(), brief.getId());
                processing = brief.getExecuteStatus() == ExecuteStatus.Processing;
                showPreview(brief.getTaskType(), previewPath, processing);
                return;
            case None:
                // None uses the brief's own preview source and does the clear-and-show-loader
                // steps itself before posting a TaskPreviewRunnable. With no usable network, the
                // loader stays visible over an empty image.
                String path = brief.getPreview(false, false);
                int taskType = brief.getTaskType();
                loadingView.setVisibility(0);
                previewView.setImageResource(0);
                if (NetworkUtils.isUsable(previewView.getContext())) {
                    previewView.post(new TaskPreviewRunnable(this, taskType, path, 1));
                    return;
                }
                return;
            // Any other status leaves the current image and loader untouched.
            default:
                return;
        }
    }

    /**
     * Clears the image (resource 0) and shows the loader before posting, so the old picture never
     * shows under the new task. Without a usable network nothing is posted, and the card keeps the
     * loader and an empty image.
     */
    public final void showPreview(int taskType, String path, boolean processing) {
        previewView.setImageResource(0);
        loadingView.setVisibility(0);
        if (NetworkUtils.isUsable(previewView.getContext())) {
            previewView.post(new PreviewPathRunnable(this, taskType, path, processing, 1));
        }
    }

    public final void updateHearts(int heartCount, int requiredHeartCount) {
        View heart;
        boolean enabled;
        // Each pass maps the index to heart1 to heart4, first for visibility and then for the
        // enabled state. Example: heartCount 2 and requiredHeartCount 3 show hearts 1 to 3, enable
        // hearts 1 and 2, and hide heart 4. Counts above 4 act like 4 for display.
        for (int index = 0; index < 4; index++) {
            if (index == 0) {
                heart = heart1;
            } else if (index == 1) {
                heart = heart2;
            } else if (index == 2) {
                heart = this.heart3;
            } else if (index != 3) {
                heart = null;
            } else {
                heart = heart4;
            }
            if (heart != null) {
                heart.setVisibility(index < requiredHeartCount ? 0 : 8);
            }
            if (index == 0) {
                heart = heart1;
            } else if (index == 1) {
                heart = heart2;
            } else if (index == 2) {
                heart = this.heart3;
            } else if (index != 3) {
                heart = null;
            } else {
                heart = heart4;
            }
            if (heart != null) {
                if (index < heartCount) {
                    enabled = true;
                } else {
                    enabled = false;
                }
                heart.setEnabled(enabled);
            }
        }
        // The card locks only while fewer hearts are earned than required. For example, 3 of 3
        // unlocks it, and 0 of 0 also unlocks it.
        if (heartCount < requiredHeartCount) {
            enabled = true;
        } else {
            enabled = false;
        }
        setLock(enabled);
    }

    public final boolean getLocked() {
        return this.locked;
    }

    public final PaintingTaskBrief getTaskBrief() {
        return this.taskBrief;
    }

    /**
     * The brief must be non-null, since setPreview reads its execute status at once.
     */
    public final void setTask(PaintingTaskBrief taskBrief) {
        this.taskBrief = taskBrief;
        setPreview(taskBrief);
    }
}
