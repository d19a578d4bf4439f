package com.ixvonix.lib;

import android.os.Handler;
import android.os.Looper;

import com.norsalix.art.model.PaintingTaskBrief;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Looks up, off the main thread, which pictures the user collected; answers on the main thread. */
public final class CollectManager {
    private static final ExecutorService io = Executors.newSingleThreadExecutor();
    private static final Handler main = new Handler(Looper.getMainLooper());

    private CollectManager() {
    }

    /** The answer of a lookup: onSuccess gets the Set of collected task ids. */
    public interface Callback {
        void onSuccess(Object result);

        void onError(Throwable throwable);
    }

    public static void loadCollectedIds(Callback callback) {
        io.execute(() -> {
            try {
                Set<String> ids = new HashSet<>();
                for (PaintingTaskBrief brief : PaintingTaskStore.getTaskBriefs()) {
                    if (brief.isCollect() == 1) ids.add(brief.getId());
                }
                main.post(() -> callback.onSuccess(ids));
            } catch (Exception e) {
                main.post(() -> callback.onError(e));
            }
        });
    }
}
