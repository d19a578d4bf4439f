/*
 * Fetches an animation archive over HTTP with one lazily built OkHttp client, streams it into a
 * temporary file and renames that onto the target. Network, status, folder, write and rename
 * failures all go to onFailed; only a completed rename leads to onDownloaded.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a task's animation archive (anim.zip) in the background. The file is written beside
 * its target as .tmp and moved in place only when complete, so a broken download never leaves a
 * partial archive at the path the painting screen checks. The callback runs on OkHttp's thread.
 */
public final class AnimFileDownloader {
    private static final String TAG = "AnimFileDownloader";
    private static OkHttpClient http;

    private AnimFileDownloader() {
    }

    /** Told once how a download ended. */
    public interface Callback {
        void onDownloaded(@NonNull String taskId, @NonNull File file);

        void onFailed(@NonNull String taskId, @NonNull Throwable error);
    }

    public static void download(@NonNull String taskId, @NonNull String url, @NonNull String path, @NonNull Callback callback) {
        Request request = new Request.Builder().url(url).build();
        // enqueue returns at once; the outcome arrives later in one of the two methods below.
        client().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                DebugLog.logWarningWithThrowable(TAG, "download of " + taskId + " failed", e);
                // No response arrived, so no temporary file exists to remove.
                callback.onFailed(taskId, e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                File target = new File(path);
                File tmp = new File(path + ".tmp");
                // Closing the response also closes its body on every path, including the
                // exceptions thrown below.
                try (Response r = response) {
                    ResponseBody body = r.body();
                    // A non-success status or a missing body becomes an IOException so it shares
                    // the cleanup below; a 404, for example, reports "HTTP 404".
                    if (!r.isSuccessful() || body == null) {
                        throw new IOException("anim of " + taskId + ": HTTP " + r.code());
                    }
                    File folder = target.getParentFile();
                    // Creates the parent folders only when they are absent; a failure stops before
                    // any byte is written.
                    if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
                        throw new IOException("cannot create " + folder);
                    }
                    try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(tmp)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    }
                    // renameTo signals failure by returning false rather than throwing, so the
                    // failure is turned into an exception here.
                    if (!tmp.renameTo(target)) throw new IOException("cannot move " + tmp + " to " + target);
                } catch (IOException e) {
                    // Removes whatever partial temporary file the failed step left.
                    tmp.delete();
                    DebugLog.logWarningWithThrowable(TAG, "download of " + taskId + " failed", e);
                    callback.onFailed(taskId, e);
                    return;
                }
                // Runs only when no step failed, after the try block has closed the response.
                callback.onDownloaded(taskId, target);
            }
        });
    }

    /**
     * Synchronized so that downloads starting on different threads share a single client.
     */
    private static synchronized OkHttpClient client() {
        if (http == null) http = new OkHttpClient();
        return http;
    }
}
