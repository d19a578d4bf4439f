// Stand-in for Firebase (not served): only what this app's code names; no ad or SDK work happens.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    public static Object n = new Object();
    private static FirebaseMessaging instance;
    public static synchronized FirebaseMessaging getInstance(com.google.firebase.FirebaseApp app) { if (instance == null) instance = new FirebaseMessaging(); return instance; }
    /** No messaging service is served, so no token can be fetched. */
    public com.google.android.gms.tasks.Task<String> c() { return com.google.android.gms.tasks.Task.forException(new java.io.IOException("SERVICE_NOT_AVAILABLE")); }
}
