/*
 * Listener that holds the arguments of openSession until the NativeSessionComponent result
 * arrives, then passes all four unchanged to the component.
 */
package com.ixvonix.lib;

import com.google.firebase.crashlytics.internal.model.StaticSessionData;

/** Opens a native crash session once the native component is available. */
public final class DeferredOpenSession implements ResultSource.ResultListener<NativeSessionComponent> {
    public final String sessionId;
    public final String details;
    public final long timestamp;
    public final StaticSessionData staticSessionData;

    public DeferredOpenSession(String sessionId, String details, long timestamp, StaticSessionData staticSessionData) {
        this.sessionId = sessionId;
        this.details = details;
        this.timestamp = timestamp;
        this.staticSessionData = staticSessionData;
    }

    @Override
    public void onResult(LoadResult<NativeSessionComponent> result) {
        // A failed result or a null value drops the call silently; the session is then not opened
        // and nothing is logged.
        if (result.isSuccess() && result.value != null) {
            result.value.openSession(sessionId, details, timestamp, staticSessionData);
        }
    }
}
