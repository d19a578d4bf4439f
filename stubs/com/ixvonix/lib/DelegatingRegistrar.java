// Stand-in for Firebase Crashlytics' AnalyticsDeferredProxy (not served): forwards registrations
// to its delegate, which is an EmptyRegistrar until analytics becomes available; listeners
// registered before that are kept in pendingListeners. No Crashlytics work happens.
package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.List;

public class DelegatingRegistrar {
    public volatile ListenerRegistrar delegate = new EmptyRegistrar();
    public final List<RegistrationListener> pendingListeners = new ArrayList<>();
}
