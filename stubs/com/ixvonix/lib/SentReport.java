// Stand-in for Firebase Crashlytics' CrashlyticsReportWithSessionId (not served): a crash report
// file and the session it belongs to. No Crashlytics work happens.
package com.ixvonix.lib;

import java.io.File;

public class SentReport {
    private final String sessionId;
    private final File file;

    public SentReport(String sessionId, File file) {
        this.sessionId = sessionId;
        this.file = file;
    }

    public String getSessionId() {
        return sessionId;
    }

    public File getFile() {
        return file;
    }
}
