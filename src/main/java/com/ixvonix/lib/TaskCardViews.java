/*
 * Defines the RecyclerView holders for task cards, each of which is a bare ImageView. bind loads
 * the task's preview with Glide and installs a click listener that the subclass builds by passing
 * its action number, the card and the task to ClickHandler2. The VIEW_TYPE values tell the adapter
 * which holder to create.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The two card sizes of a task list (compact and wide); a tap on a card tells its listener which
 * task it shows (ClickHandler2 actions 16 and 17).
 */
public final class TaskCardViews {
    private TaskCardViews() {
    }

    public abstract static class BaseCard extends RecyclerView.ViewHolder {
        public interface Listener {
            void onTaskClick(PaintingTaskBrief taskBrief);
        }

        @Nullable
        public Listener listener;
        public final ImageView previewView;

        protected BaseCard(@NonNull ImageView previewView, @Nullable Listener listener) {
            super(previewView);
            this.previewView = previewView;
            this.listener = listener;
        }

        protected abstract View.OnClickListener clickListener(PaintingTaskBrief taskBrief);

        public void bind(PaintingTaskBrief taskBrief) {
            // When a recycled holder is bound again, both the Glide request on the view and the
            // click listener are replaced, so the card no longer points at the previous task.
            Glide.with(previewView).load(taskBrief.getPreview(false, false)).into(previewView);
            previewView.setOnClickListener(clickListener(taskBrief));
        }
    }

    public static final class CompactCard extends BaseCard {
        /**
         * The adapter's view type for this holder; it must differ from WideCard's 1.
         */
        public static final int VIEW_TYPE = 0;

        public CompactCard(@NonNull ImageView previewView, @Nullable Listener listener) {
            super(previewView, listener);
        }

        @Override
        protected View.OnClickListener clickListener(PaintingTaskBrief taskBrief) {
            return new ClickHandler2(16, this, taskBrief);
        }
    }

    public static final class WideCard extends BaseCard {
        /**
         * The adapter's view type for the wide holder, paired with action 17.
         */
        public static final int VIEW_TYPE = 1;

        public WideCard(@NonNull ImageView previewView, @Nullable Listener listener) {
            super(previewView, listener);
        }

        @Override
        protected View.OnClickListener clickListener(PaintingTaskBrief taskBrief) {
            return new ClickHandler2(17, this, taskBrief);
        }
    }
}
