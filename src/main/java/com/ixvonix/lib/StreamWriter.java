package com.ixvonix.lib;

/**
 * The work of a TaskObservable (RxJava 2's CompletableOnSubscribe): ends by calling onComplete or
 * onError on the emitter.
 */
public interface StreamWriter {
    void subscribe(TaskObservable.Emitter emitter) throws Exception;
}
