/*
 * Acts as the source of a TaskObservable. Glide supplies the preview image as a file, which is
 * copied to the share path in the cache dir; the copy is stored in output and completion is
 * signalled. ShareObserver finds the same path through sharedFile.
 */
package com.ixvonix.lib;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.norsalix.art.activity.fragment.UgcPreviewDialogFragment;
import com.norsalix.art.model.PaintingTaskBrief;

import java.io.File;

/**
 * Fetches the picture a user shared (UGC) into a file to share; runs off the main thread and puts
 * the file into the holder.
 */
public final class ShareVideoTask implements StreamWriter {
    public final Activity activity;
    public final OutputHolder<File> output;
    public final PaintingTaskBrief brief;
    public final UgcPreviewDialogFragment fragment;

    public ShareVideoTask(Activity activity, OutputHolder<File> output, PaintingTaskBrief brief, UgcPreviewDialogFragment fragment) {
        this.activity = activity;
        this.output = output;
        this.brief = brief;
        this.fragment = fragment;
    }

    /** Where the picture to share is put. */
    public static File sharedFile(Activity activity, PaintingTaskBrief brief) {
        // There is one file per picture id, so sharing the same picture again overwrites the
        // earlier copy.
        return new File(activity.getCacheDir(), "share_" + brief.getId() + ".png");
    }

    @Override
    public void subscribe(TaskObservable.Emitter emitter) throws Exception {
        // submit().get() blocks until the file is ready, so this must run off the main thread. A
        // failed load throws out of subscribe, and onComplete is never reached.
        File cached = Glide.with(activity.getApplicationContext()).asFile().load(brief.getPreview(false, false)).submit().get();
        File shared = sharedFile(activity, brief);
        try (java.io.InputStream in = new java.io.FileInputStream(cached);
             java.io.OutputStream out = new java.io.FileOutputStream(shared)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        // output is filled before onComplete, so anything reacting to completion finds the file
        // already set.
        output.value = shared;
        emitter.onComplete();
    }
}
