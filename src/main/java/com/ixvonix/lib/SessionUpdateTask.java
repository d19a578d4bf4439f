/*
 * Runnable that records an app event at a given timestamp against the shared current session. With
 * no session it opens one and logs activation. Otherwise the gap since the last event decides
 * between three outcomes: closing the session and starting a fresh one, counting an interruption,
 * or nothing. Unless the crash guard stops it first, it then stamps the event time and saves the
 * session.
 */
package com.ixvonix.lib;

import android.content.Context;

import com.facebook.FacebookSdk;

public final class SessionUpdateTask implements Runnable {
    public final long timestamp;
    public final String appId;
    public final Context context;

    public SessionUpdateTask(Context context, String appId, long timestamp) {
        this.timestamp = timestamp;
        this.appId = appId;
        this.context = context;
    }

    @Override
    public final void run() {
        // The whole run is skipped once the crash guard has flagged this object.
        if (CrashGuard.isObjectCrashing(this)) {
            return;
        }
        try {
            if (SessionTracker.currentSession == null) {
                SessionInfo sessionInfo = new SessionInfo(this.timestamp, null);
                SessionTracker.currentSession = sessionInfo;
                SessionLogger.logActivation(this.appId, SessionTracker.sourceInfo, this.context);
            } else if (SessionTracker.currentSession.lastEventTime != null) {
                // The gap is in milliseconds, since it is compared against the timeout in seconds
                // times 1000.
                long longValue = this.timestamp - ((SessionTracker.currentSession.lastEventTime).longValue());
                RequestConfig config = SettingsProvider.getSettings(FacebookSdk.getApplicationId());
                // Timeout in seconds, 60 unless the settings give one.
                int timeoutSeconds = 60;
                if (config != null) {
                    timeoutSeconds = config.limit;
                }
                // Example with the default 60: a gap of 90000 exceeds 60000, so the old session is
                // logged as ended and a new one starts at this timestamp. A gap of 5000 only
                // counts an interruption, and a gap of 500 changes nothing.
                if (longValue > ((long) (timeoutSeconds * 1000))) {
                    SessionLogger.logDeactivation(this.appId, SessionTracker.currentSession, SessionTracker.sourceInfo);
                    SessionLogger.logActivation(this.appId, SessionTracker.sourceInfo, this.context);
                    SessionTracker.currentSession = new SessionInfo(this.timestamp, null);
                } else if (longValue > 1000) {
                    SessionInfo session = SessionTracker.currentSession;
                    session.interruptionCount = session.interruptionCount + 1;
                }
            }
            // Runs for new, restarted and continued sessions alike, so the next event measures its
            // gap from this one.
            SessionTracker.currentSession.lastEventTime = Long.valueOf(this.timestamp);
            SessionTracker.currentSession.save();
        } catch (Throwable error) {
            // Any failure goes to the crash guard instead of escaping from run.
            CrashGuard.handleThrowable(this, error);
        }
    }
}
