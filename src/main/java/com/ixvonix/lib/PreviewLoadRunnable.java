package com.ixvonix.lib;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.graphics.drawable.Drawable;

/**
 * Loads a picture's preview file into a view once the view is laid out, sized to the task's
 * aspect (type 1 is 9:16, others square). A picture in progress is read fresh from its file each
 * time (its file changes as it is painted), so no cached copy is used.
 */
public final class PreviewLoadRunnable implements Runnable {
    public final ImageView imageView;
    public final int taskType;
    public final String path;
    public final boolean inProgress;

    /** flags: no option is defined; pass 0. */
    public PreviewLoadRunnable(ImageView imageView, int taskType, String path, boolean inProgress, int flags) {
        this.imageView = imageView;
        this.taskType = taskType;
        this.path = path;
        this.inProgress = inProgress;
    }

    @Override
    public void run() {
        if (imageView == null || path == null) {
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(imageView).load(path);
        if (inProgress) {
            request = request.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        if (width > 0 && height > 0) {
            float aspect = taskType == 1 ? 0.5625f : 1.0f;
            if (width > height * aspect) {
                width = Math.round(height * aspect);
            } else {
                height = Math.round(width / aspect);
            }
            request = request.override(width, height);
        }
        request.into(imageView);
    }
}
