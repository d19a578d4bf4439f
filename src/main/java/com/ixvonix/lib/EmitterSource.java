package com.ixvonix.lib;

/**
 * The work of an ObservableCallable (RxJava 2's SingleOnSubscribe): ends by calling onSuccess or
 * onError on the emitter.
 */
public interface EmitterSource<T> {
    void subscribe(ObservableCallable.Emitter<T> emitter) throws Exception;
}
