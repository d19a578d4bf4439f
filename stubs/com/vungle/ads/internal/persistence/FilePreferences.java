// Stand-in for the Vungle (Liftoff) SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.vungle.ads.internal.persistence;

public class FilePreferences {
    public static void a(FilePreferences target, java.io.Serializable value) {}
}
