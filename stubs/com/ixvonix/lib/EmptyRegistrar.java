// Stand-in for Firebase Crashlytics' DisabledBreadcrumbSource (not served): the source in place
// until the real one is available; it keeps no listener. No Crashlytics work happens.
package com.ixvonix.lib;

public class EmptyRegistrar implements ListenerRegistrar {
    @Override
    public void registerListener(RegistrationListener listener) {
    }
}
