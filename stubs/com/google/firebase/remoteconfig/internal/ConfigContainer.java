// Stand-in for Firebase Remote Config (not served): only what this app's code names; nothing is fetched.
package com.google.firebase.remoteconfig.internal;

public class ConfigContainer {
}
