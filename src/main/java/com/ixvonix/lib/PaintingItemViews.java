/*
 * Holds the painting list cell: a frame with one image child that fills it. bind loads the brief's
 * preview into that image with Glide. It then makes a tap run a ClickHandler2 built with action
 * 15, this view and the brief.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.PaintingTaskBrief;

/** Item views of the painting lists. */
public final class PaintingItemViews {
    private PaintingItemViews() {
    }

    /**
     * One painting's preview; a tap tells itemListener (ClickHandler2 action 15): a preview when
     * UGC is on, otherwise the task itself.
     */
    public static final class TaskItemView extends FrameLayout {
        public static final int DEFAULT_FLAG = 0;
        @Nullable
        public PaintingListAdapter.ItemClickListener itemListener;
        public final AppCompatImageView previewView;

        public TaskItemView(Context context) {
            // Passes null attributes so that the image child is created in one constructor only.
            this(context, null);
        }

        public TaskItemView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            previewView = new AppCompatImageView(context);
            // The image fills the frame both ways, so the size the list gives the cell sets the
            // preview's size.
            addView(previewView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        public void bind(PaintingTaskBrief task) {
            Glide.with(previewView).load(task.getPreview(false, false)).into(previewView);
            // Each bind replaces the previous click listener, so a recycled view reports the task
            // it was last bound to.
            setOnClickListener(new ClickHandler2(15, this, task));
        }
    }
}
