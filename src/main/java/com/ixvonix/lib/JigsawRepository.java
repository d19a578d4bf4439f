/*
 * Holds the jigsaw picture list as LiveData of Resource states: LOADING first, then SUCCESS with
 * the list or ERROR with the exception's message. The constructor starts the first load. Each load
 * queues one more fetch on a single background thread, so fetches run one after another, never
 * side by side.
 */
package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The jigsaw pictures (the server's "jigsaw" list), loaded off the main thread on first use.
 */
public final class JigsawRepository {
    public final MutableLiveData<Resource<List<PaintingTaskBrief>>> jigsawList = new MutableLiveData<>();
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    public JigsawRepository() {
        load();
    }

    public void load() {
        // postValue works from any thread. When several values are posted before the main thread
        // runs, observers see only the last one.
        jigsawList.postValue(new Resource<>(ResourceStatus2.LOADING, null, null));
        io.execute(() -> {
            try {
                // loadTaskList runs on the io thread, so its result has to go out through
                // postValue.
                jigsawList.postValue(new Resource<>(ResourceStatus2.SUCCESS, PaintingTaskStore.loadTaskList("jigsaw"), null));
            } catch (Exception e) {
                DebugLog.logError("JigsawRepository", "jigsaw list failed", e);
                jigsawList.postValue(new Resource<>(ResourceStatus2.ERROR, null, e.getMessage()));
            }
        });
    }
}
