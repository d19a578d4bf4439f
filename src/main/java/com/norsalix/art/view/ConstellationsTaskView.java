/*
 * Shows a task preview that is tinted while locked. The lock flag and the task are independent:
 * setLock only changes the tint and setTask only loads the image, so either may be called first.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixvonix.lib.NetworkUtils;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * One constellation's picture in the constellations event: the task's preview, dimmed with a lock
 * tint until the constellation is redeemed.
 */
public class ConstellationsTaskView extends FrameLayout {
    private static final int LOCK_TINT = Color.argb(0x99, 0, 0, 0);

    private final ImageView previewView;
    private PaintingTaskBrief taskBrief;
    /**
     * Starts locked, and the constructor applies it, so a fresh view is tinted before any call.
     */
    private boolean locked = true;

    public ConstellationsTaskView(Context context) {
        this(context, null);
    }

    public ConstellationsTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        previewView = new ImageView(context);
        previewView.setAdjustViewBounds(true);
        previewView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(previewView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        applyLock();
    }

    /** Shows the task's preview. */
    public void setTask(PaintingTaskBrief brief) {
        taskBrief = brief;
        // With a null brief or no usable network, the previous image stays on screen while the
        // stored brief changes.
        if (brief != null && NetworkUtils.isUsable(getContext())) {
            Glide.with(this).load(brief.getPreview(false, false)).into(previewView);
        }
    }

    public PaintingTaskBrief getTaskBrief() {
        return taskBrief;
    }

    public void setLock(boolean lock) {
        locked = lock;
        applyLock();
    }

    public boolean getLocked() {
        return locked;
    }

    private void applyLock() {
        if (locked) {
            // An int color filter on ImageView uses SRC_ATOP, laying the translucent dark color
            // over the drawn pixels only.
            previewView.setColorFilter(LOCK_TINT);
        } else {
            previewView.clearColorFilter();
        }
    }
}
