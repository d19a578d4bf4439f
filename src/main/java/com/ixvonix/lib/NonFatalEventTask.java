/*
 * Records one non-fatal exception against the open crash-reporting session; it runs as a Runnable.
 * Nothing is recorded while the crash handler reports that it is handling an exception. When no
 * session is open, a warning is logged and the event is dropped.
 */
package com.ixvonix.lib;

import android.util.Log;

public final class NonFatalEventTask implements Runnable {
    public final Throwable exception;
    public final CrashReportController controller;
    public final long timestamp;
    public final Thread thread;

    public NonFatalEventTask(CrashReportController controller, long timestamp, Throwable exception, Thread thread) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.exception = exception;
        this.thread = thread;
    }

    @Override
    public final void run() {
        CrashHandler crashHandler = this.controller.crashHandler;
        // A null crash handler counts as not handling, so recording goes ahead.
        if (crashHandler == null || !crashHandler.handlingException.get()) {
            // The stored timestamp is in milliseconds and the recorder gets whole seconds; for
            // example, 1,700 ms becomes 1.
            long timestampSeconds = this.timestamp / 1000;
            String activeSessionId = this.controller.getActiveSessionId();
            if (activeSessionId == null) {
                Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
                return;
            }
            NonFatalRecorder nonFatalRecorder = this.controller.nonFatalRecorder;
            Throwable throwable = this.exception;
            Thread eventThread = this.thread;
            nonFatalRecorder.getClass();
            String message = "Persisting non-fatal event for session " + activeSessionId;
            // Level 2 is Log.VERBOSE, so the message is printed only when verbose logging is
            // enabled for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", message, null);
            }
            // The event is recorded with the type "error" under the active session id.
            nonFatalRecorder.record(throwable, eventThread, activeSessionId, "error", timestampSeconds, false);
        }
    }
}
