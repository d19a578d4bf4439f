package com.ixvonix.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.PaintingTaskView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The animation of the task on the painting screen: anim.zip in the task's folder is unpacked to
 * its anim folder (data.json, images/, finished), then the task view builds and runs the drawable.
 */
public final class PaintingTaskResource {
    private static final String TAG = "PaintingTaskResource";
    private static final Handler main = new Handler(Looper.getMainLooper());

    @NonNull
    public final Context context;
    @NonNull
    public final String taskId;
    /** The task's brief when the screen has it; otherwise it is looked up by id. */
    @Nullable
    public final PaintingTaskBrief taskBrief;
    @Nullable
    private final PaintingTaskView taskView;

    public PaintingTaskResource(@NonNull Context context, @NonNull String taskId, @Nullable PaintingTaskBrief taskBrief,
                                @Nullable PaintingTaskView taskView) {
        this.context = context;
        this.taskId = taskId;
        this.taskBrief = taskBrief;
        this.taskView = taskView;
    }

    /**
     * Unpacks anim.zip into the anim folder unless its data file is already there. Entries are
     * taken relative to the anim folder (a leading "anim/" is dropped); entries that would land
     * outside it are skipped. Blocking: call off the main thread.
     */
    public void prepareAnim() {
        File data = new File(PaintingTask.getAnimData(context, taskId));
        if (data.exists()) return;
        File animDir = data.getParentFile();
        File zip = new File(PaintingTask.getAnimZipPath(context, taskId));
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            String root = animDir.getCanonicalPath() + File.separator;
            byte[] buf = new byte[8192];
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                String name = entry.getName();
                if (name.startsWith("anim/")) name = name.substring(5);
                File out = new File(animDir, name);
                if (name.isEmpty() || name.startsWith("__MACOSX/") || !out.getCanonicalPath().startsWith(root)) continue;
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) throw new IOException("cannot create " + parent);
                try (FileOutputStream os = new FileOutputStream(out)) {
                    for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
                }
            }
        } catch (IOException e) {
            DebugLog.logError(TAG, "unpacking anim of " + taskId + " failed", e);
        }
    }

    /** Has the task view (on the main thread) build the animation drawable from the unpacked files and redraw. */
    public void playAnim() {
        PaintingTaskView view = taskView;
        if (view == null) return;
        main.post(() -> {
            view.setHasAnim(true);
            view.setupAnim();
            view.invalidate();
        });
    }
}
