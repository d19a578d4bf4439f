/*
 * Base card for event tasks: it inflates a shared layout, hides its hearts row and lock icon, and
 * gives subclasses a lock toggle and task binding. setTask picks the image source from the task's
 * execution status, preferring a local file and falling back to the remote preview when the
 * network is usable.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvonix.lib.FileUtils;
import com.ixvonix.lib.NetworkUtils;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * Card of one task in an event screen: the task's picture (finished image when done, the
 * progress preview while painting, else the remote preview), a loading view and a lock overlay.
 */
public abstract class EventTaskView extends FrameLayout {
    protected PaintingTaskBrief taskBrief;
    protected final ImageView previewView;
    protected final View loadingView;
    protected final View maskView;
    protected final View lockIcon;
    protected boolean locked;

    public EventTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaches the inflated layout to this view, so the ids below are found among its
        // children.
        LayoutInflater.from(context).inflate(R.layout.layout_mothers_day_task_wallpaper, this, true);
        previewView = findViewById(R.id.iv_preview);
        loadingView = findViewById(R.id.animation_view);
        maskView = findViewById(R.id.v_mask);
        lockIcon = findViewById(R.id.iv_lock);
        // The event cards have no hearts row.
        View heartRow = (View) findViewById(R.id.iv_heart_1).getParent();
        heartRow.setVisibility(GONE);
        lockIcon.setVisibility(GONE);
    }

    public PaintingTaskBrief getTaskBrief() {
        return taskBrief;
    }

    public boolean getLocked() {
        return locked;
    }

    public void setTask(PaintingTaskBrief brief) {
        taskBrief = brief;
        // A null brief keeps the previous image on screen.
        if (brief != null) showPreview(brief);
    }

    public void setLock(boolean locked) {
        this.locked = locked;
        maskView.setVisibility(locked ? VISIBLE : GONE);
        lockIcon.setVisibility(locked ? VISIBLE : GONE);
    }

    private void showPreview(PaintingTaskBrief brief) {
        Context context = getContext();
        String local = null;
        switch (brief.getExecuteStatus()) {
            case Done:
                local = PaintingTask.getFinishedImagePath(context, brief.getId());
                break;
            case Processing:
                local = PaintingTask.getPreviewPath(context, brief.getId());
                break;
            // No other status has a local file, so the remote preview is used.
            default:
                break;
        }
        // Clears the old picture first so a reused card never shows the previous task while the
        // new one loads.
        previewView.setImageResource(0);
        // A path whose file is not on disk falls through to the network branch.
        if (local != null && FileUtils.exists(local)) {
            loadingView.setVisibility(GONE);
            // Local files change as the user paints, so they skip the caches.
            Glide.with(this).load(local).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(previewView);
        } else if (NetworkUtils.isUsable(context)) {
            loadingView.setVisibility(VISIBLE);
            String url = brief.getPreview(false, false);
            // Posted to the preview view, so the request starts on a later turn of the main
            // looper; the loading view is hidden as soon as the request is made.
            previewView.post(() -> {
                Glide.with(this).load(url).into(previewView);
                loadingView.setVisibility(GONE);
            });
        } else {
            // Offline with no local file, the card stays blank with only the loading view shown.
            loadingView.setVisibility(VISIBLE);
        }
    }
}
