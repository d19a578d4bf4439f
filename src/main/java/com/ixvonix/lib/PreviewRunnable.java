package com.ixvonix.lib;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norsalix.art.activity.fragment.DailyModuleFragment;

/**
 * Loads a preview image, posted to the target view so it runs after the current layout pass:
 * either the daily module's preview (its loading animation is hidden once the image is shown,
 * unless the module is playing), or a task preview sized by task type (type 1 is 9:16, others square).
 */
public final class PreviewRunnable implements Runnable {
    private final Activity activity;
    private final DailyModuleFragment fragment;
    private final boolean isPlaying;
    private final int taskType;
    private final ImageView imageView;
    private final String path;

    public PreviewRunnable(Activity activity, DailyModuleFragment fragment, String uri, boolean isPlaying) {
        this.activity = activity;
        this.fragment = fragment;
        this.path = uri;
        this.isPlaying = isPlaying;
        this.taskType = 0;
        this.imageView = null;
    }

    /** kind only tells the posting site apart; every kind loads the same way. */
    public PreviewRunnable(int taskType, ImageView imageView, String path, int kind) {
        this.activity = null;
        this.fragment = null;
        this.isPlaying = false;
        this.taskType = taskType;
        this.imageView = imageView;
        this.path = path;
    }

    @Override
    public void run() {
        if (fragment != null) {
            loadModulePreview();
        } else {
            loadTaskPreview();
        }
    }

    private void loadModulePreview() {
        ImageView target = fragment.previewView;
        if (target == null || activity.isFinishing() || activity.isDestroyed()) return;
        Glide.with(activity).load(path).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> t, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> t, DataSource dataSource, boolean isFirstResource) {
                View animation = fragment.animationView;
                if (animation != null && !isPlaying) animation.setVisibility(View.GONE);
                return false;
            }
        }).into(target);
    }

    private void loadTaskPreview() {
        if (imageView == null || path == null) return;
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        if (width > 0 && height > 0) {
            // Fit the task's aspect into the view: 9:16 for type 1, square otherwise.
            float aspect = taskType == 1 ? 0.5625f : 1.0f;
            if (width > height * aspect) width = Math.round(height * aspect);
            else height = Math.round(width / aspect);
            Glide.with(imageView).load(path).override(width, height).into(imageView);
        } else {
            Glide.with(imageView).load(path).into(imageView);
        }
    }
}
