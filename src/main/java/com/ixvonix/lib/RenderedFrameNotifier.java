/*
 * Runnable that hands a first-frame notification to a dispatcher's listener, passing the output
 * and render time captured at construction, on whatever thread runs it.
 */
package com.ixvonix.lib;

import android.view.Surface;

public final class RenderedFrameNotifier implements Runnable {
    public final VideoFrameListener.Dispatcher dispatcher;
    public final Object output;
    public final long renderTimeMs;

    @Override
    public final void run() {
        VideoFrameListener.Dispatcher dispatcher = this.dispatcher;
        Object output = this.output;
        long renderTimeMs = this.renderTimeMs;
        VideoFrameListener listener = dispatcher.listener;
        int sdkInt = PlatformUtil.SDK_INT;
        // The listener is read from the dispatcher when run() executes, not when the notifier is
        // built.
        listener.onRenderedFirstFrame(output, renderTimeMs);
    }

    public RenderedFrameNotifier(VideoFrameListener.Dispatcher dispatcher, Surface surface, long renderTimeMs) {
        this.dispatcher = dispatcher;
        this.output = surface;
        this.renderTimeMs = renderTimeMs;
    }
}
