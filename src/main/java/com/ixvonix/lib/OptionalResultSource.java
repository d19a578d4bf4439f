package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * A value that may arrive later: listeners added before it arrives are told when it is set; later
 * ones are told at once.
 */
public final class OptionalResultSource<T> implements ResultSource<T> {
    private final List<ResultListener<T>> waiting = new ArrayList<>();
    private LoadResult<T> result;

    public synchronized void whenAvailable(ResultListener<T> listener) {
        if (result != null) {
            listener.onResult(result);
        } else {
            waiting.add(listener);
        }
    }

    public void set(T value) {
        List<ResultListener<T>> toTell;
        LoadResult<T> arrived = LoadResult.success(value);
        synchronized (this) {
            if (result != null) {
                throw new IllegalStateException("value already set");
            }
            result = arrived;
            toTell = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (ResultListener<T> listener : toTell) {
            listener.onResult(arrived);
        }
    }
}
