// Stand-in for Firebase Crashlytics' StaticSessionData (Firebase is not served): the app, OS and device facts of a session.
package com.google.firebase.crashlytics.internal.model;

public class StaticSessionData {
}
