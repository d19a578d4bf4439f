// Stand-in for Firebase Remote Config's value type (not served).
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    long asLong();

    String asString();

    boolean asBoolean();

    /** One of FirebaseRemoteConfig.VALUE_SOURCE_STATIC, VALUE_SOURCE_DEFAULT, VALUE_SOURCE_REMOTE. */
    int getSource();
}
