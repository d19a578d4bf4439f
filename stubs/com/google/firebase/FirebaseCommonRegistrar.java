// Stand-in for Firebase (not served): only what this app's code names; no ad or SDK work happens.
package com.google.firebase;

public class FirebaseCommonRegistrar {
    public static String a(String installer) { return installer; }
}
