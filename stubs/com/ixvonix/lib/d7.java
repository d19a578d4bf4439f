// Stand-in for Firebase Crashlytics' AnalyticsEventLogger (not served; the app's copy is renamed
// d7): logs a Crashlytics event to Firebase Analytics. No Crashlytics work happens.
package com.ixvonix.lib;

public interface d7 {
    void d(android.os.Bundle params);
}
