// Stand-in for Firebase Remote Config's fetch handler (not served): only what this app's code names; nothing is fetched.
package com.google.firebase.remoteconfig.internal;

public class a {
    public static final int[] k = new int[0];

    public static class a_2 {
    }
}
