// Stand-in for Firebase Crashlytics' BreadcrumbHandler (not served): a listener registered with a
// ListenerRegistrar. No Crashlytics work happens.
package com.ixvonix.lib;

public interface RegistrationListener {
}
