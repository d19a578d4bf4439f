// Stand-in for ExoPlayer's ListenerSet (bundled by ad SDKs; not served): the listener list of an
// ad's video player, as the app's dispatchers name it. No video plays here.
package com.ixvonix.lib;

public final class ListenerRegistry {
    private ListenerRegistry() {
    }

    /** One event, told to each listener in turn. */
    public interface Event<T> {
        void invoke(T listener);
    }

    /** Told to each listener once the events of one iteration were sent, with their flags. */
    public interface IterationFinishedEvent<T> {
        void onIterationFinished(T listener, BooleanSparseSet eventFlags);
    }
}
