package com.ixvonix.lib;

import java.util.Set;

/** Looks up which pictures the user collected (CollectManager) for a typed callback. */
public final class CollectedTaskLoader {
    private CollectedTaskLoader() {
    }

    /** The answer of a lookup, on the main thread. */
    public interface Callback<T> {
        void onSuccess(T result);

        void onError(Throwable e);
    }

    @SuppressWarnings("unchecked")
    // "? super": Kotlin callbacks implement Callback<Set<? extends String>>.
    public static void load(Callback<? super Set<String>> callback) {
        CollectManager.loadCollectedIds(new CollectManager.Callback() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess((Set<String>) result);
            }

            @Override
            public void onError(Throwable throwable) {
                callback.onError(throwable);
            }
        });
    }
}
