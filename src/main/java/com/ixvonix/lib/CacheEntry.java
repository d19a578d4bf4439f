package com.ixvonix.lib;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Function;

/**
 * One event's loaded data, kept for later screens. The load runs in the background the first
 * time it is asked for; after invalidate the next request loads it again (a failed load is
 * invalidated by the screen so the next visit retries).
 */
public final class CacheEntry<T> {
    public final String key;
    private final Callable<T> loader;
    private final MediatorLiveData<Resource<T>> data = new MediatorLiveData<>();
    private LiveData<Resource<T>> running;
    private boolean stale = true;

    public CacheEntry(String key, Callable<T> loader) {
        this.key = key;
        this.loader = loader;
    }

    /** The data, loading it first when there is none yet or it was invalidated. */
    public synchronized LiveData<Resource<T>> getLiveData() {
        if (stale) {
            stale = false;
            if (running != null) {
                data.removeSource(running);
            }
            running = TaskRepository.load(loader);
            data.addSource(running, data::setValue);
        }
        return data;
    }

    /** Has the loaded data's pictures follow the stored painting states (ExecuteStateRepository.follow). */
    public CacheEntry<T> followPaintingState(Function<T, List<PaintingTaskBrief>> pictures) {
        ExecuteStateRepository.follow(data, pictures);
        return this;
    }

    /** Marks the data out of date; with reload, loads it again at once. */
    public synchronized void invalidate(boolean reload) {
        stale = true;
        if (reload && data.hasActiveObservers()) {
            getLiveData();
        }
    }
}
