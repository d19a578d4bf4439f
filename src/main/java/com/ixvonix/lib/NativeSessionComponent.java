package com.ixvonix.lib;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.internal.model.StaticSessionData;

/** Crash reporting's native (NDK) crash component: opens sessions and tells of native crashes. */
public interface NativeSessionComponent {
    void openSession(@NonNull String sessionId, @NonNull String details, long timestamp, @NonNull StaticSessionData staticSessionData);

    @NonNull
    SessionFileProvider getSessionFiles(@NonNull String sessionId);

    boolean hasCurrentSessionCrash();

    boolean hasCrashData(@NonNull String sessionId);
}
