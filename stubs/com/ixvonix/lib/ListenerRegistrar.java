// Stand-in for Firebase Crashlytics' BreadcrumbSource (not served): a source that hands its
// events to registered listeners, as the app's dispatchers name it. No Crashlytics work happens.
package com.ixvonix.lib;

public interface ListenerRegistrar {
    void registerListener(RegistrationListener listener);
}
