package com.ixvonix.lib;

/** The outcome of one load: its value, or the error that stopped it. */
public final class LoadResult<T> {
    public final T value;
    public final Throwable error;

    private LoadResult(T value, Throwable error) {
        this.value = value;
        this.error = error;
    }

    public static <T> LoadResult<T> success(T value) {
        return new LoadResult<>(value, null);
    }

    public static <T> LoadResult<T> failure(Throwable error) {
        return new LoadResult<>(null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
