/*
 * Callback that receives a task brief, stores it on the activity and loads a preview into the
 * activity's ivPreview with Glide. It looks for a local image first, the task's preview file and
 * then its contour image, and loads that without caching. Otherwise it loads the brief's remote
 * preview at a fixed size.
 */
package com.ixvonix.lib;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norsalix.art.activity.ModuleEventColorNextActivity;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;

public final class PaintingPreviewLoader extends Lambda implements Function1 {
    public final ModuleEventColorNextActivity activity;
    public final String taskId;

    public PaintingPreviewLoader(ModuleEventColorNextActivity moduleEventColorNextActivity, String taskId) {
        super(1);
        this.activity = moduleEventColorNextActivity;
        this.taskId = taskId;
    }

    @Override
    public final Object invoke(Object obj) {
        String imagePath;
        PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) obj;
        ModuleEventColorNextActivity moduleEventColorNextActivity = this.activity;
        moduleEventColorNextActivity.taskBrief = paintingTaskBrief;
        String id = this.taskId;
        PaintingTask.Companion companion = PaintingTask.Companion;
        String previewPath = companion.getPreviewPath(moduleEventColorNextActivity, id);
        String contourImagePath = companion.getContourImagePath(moduleEventColorNextActivity, id);
        // The preview file wins when both files exist. When neither exists, imagePath stays null.
        if (!TextUtils.isEmpty(previewPath) && FileUtils.exists(previewPath)) {
            imagePath = previewPath;
        } else {
            imagePath = (!TextUtils.isEmpty(contourImagePath) && FileUtils.exists(contourImagePath)) ? contourImagePath : null;
        }
        // Without a local file, or when the activity is finishing or destroyed, it takes the remote
        // preview branch, which loads only while the activity is usable, so a closing screen loads
        // nothing.
        if (!(imagePath == null || TextUtils.isEmpty(imagePath) ? false : FileUtils.exists(imagePath)) || !NetworkUtils.isUsable(moduleEventColorNextActivity)) {
            ModuleEventColorNextActivity moduleEventColorNextActivity2 = this.activity;
            PaintingTaskBrief taskBrief = moduleEventColorNextActivity2.taskBrief;
            if (taskBrief != null && NetworkUtils.isUsable(moduleEventColorNextActivity2)) {
                // The height is 280 dp converted and rounded. Task type 1 gets a width of 0.5625
                // times the height, and other types are square. If dpToPx returns 560, type 1
                // loads at 315 by 560 and others at 560 by 560.
                int height = Math.round(DisplayUtils.dpToPx(280.0f));
                int width = Math.round((taskBrief.getTaskType() == 1 ? 0.5625f : 1.0f) * height);
                RequestBuilder<Drawable> override = Glide.with(moduleEventColorNextActivity2).load(taskBrief.getPreview(false, false)).override(width, height);
                AppCompatImageView appCompatImageView = moduleEventColorNextActivity2.ivPreview;
                // An unset ivPreview throws here, before anything is loaded.
                if (appCompatImageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivPreview");
                    throw null;
                }
                override.into(appCompatImageView);
            }
        } else {
            // Skipping both the memory and disk caches makes each load decode the file as it is on
            // disk now, instead of reusing an earlier decoded copy.
            RequestBuilder<Drawable> diskCacheStrategy = Glide.with(moduleEventColorNextActivity).load(imagePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
            AppCompatImageView appCompatImageView2 = this.activity.ivPreview;
            if (appCompatImageView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivPreview");
                throw null;
            }
            diskCacheStrategy.into(appCompatImageView2);
        }
        // The callback's result is the shared unit value, not the loaded image.
        return AnalyticsUnit.UNIT;
    }
}
