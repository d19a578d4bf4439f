package com.ixvonix.lib;

/** A source that delivers one result, or a failure, to a Callback. */
public interface ResultLoader {

    /** Receives the loaded result or the failure that ended loading. */
    interface Callback<T> {
        void onSuccess(T result);

        void onFailure(Throwable error);
    }
}
