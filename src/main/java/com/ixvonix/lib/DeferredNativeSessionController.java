/*
 * Implements NativeSessionComponent over a component that may not exist yet. Session opens are
 * handed to the deferred provider's whenAvailable, while the query methods read the delegate
 * reference and, until it holds a component, answer with no files and no crash data. The
 * constructor also registers a DispatchingCallback with the same provider.
 */
package com.ixvonix.lib;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.internal.model.StaticSessionData;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

public final class DeferredNativeSessionController implements NativeSessionComponent {
    /**
     * One shared instance returned for every session while no component is present; all its
     * getters return null, so callers must handle null files.
     */
    public static final NullSessionFiles EMPTY_FILES = new NullSessionFiles();
    /**
     * Starts null and is read without locking; AtomicReference makes a component set from another
     * thread visible to the query methods.
     */
    public final AtomicReference<NativeSessionComponent> delegate = new AtomicReference<>(null);
    public final ResultSource<NativeSessionComponent> deferredProvider;

    /**
     * The provider must be an OptionalResultSource, or the cast in this constructor throws
     * ClassCastException.
     */
    public DeferredNativeSessionController(ResultSource<NativeSessionComponent> deferredProvider) {
        this.deferredProvider = deferredProvider;
        ((OptionalResultSource) deferredProvider).whenAvailable(new DispatchingCallback(this, 10));
    }

    @Override
    public final void openSession(@NonNull String sessionId, @NonNull String details, long timestamp, @NonNull StaticSessionData staticSessionData) {
        String message = ConfigHelper.concat("Deferring native open session: ", sessionId);
        // Logs only when verbose logging is enabled for the FirebaseCrashlytics tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        // The open is captured with all its arguments and handed to whenAvailable rather than run
        // here, so this method never reads delegate.
        DeferredOpenSession openSession = new DeferredOpenSession(sessionId, details, timestamp, staticSessionData);
        ((OptionalResultSource) this.deferredProvider).whenAvailable(openSession);
    }

    @Override
    @NonNull
    public final SessionFileProvider getSessionFiles(@NonNull String sessionId) {
        NativeSessionComponent component = this.delegate.get();
        // With no component the result is EMPTY_FILES, never null.
        return component == null ? EMPTY_FILES : component.getSessionFiles(sessionId);
    }

    @Override
    public final boolean hasCurrentSessionCrash() {
        NativeSessionComponent component = this.delegate.get();
        // False until a component is present, so no crash is reported before then.
        return component != null && component.hasCurrentSessionCrash();
    }

    @Override
    public final boolean hasCrashData(@NonNull String sessionId) {
        NativeSessionComponent component = this.delegate.get();
        return component != null && component.hasCrashData(sessionId);
    }

    /**
     * Answers every file request with null.
     */
    public static final class NullSessionFiles implements SessionFileProvider {
        @Override
        public final File getMinidumpFile() {
            return null;
        }

        @Override
        public final File getBinaryImagesFile() {
            return null;
        }

        @Override
        public final File getMetadataFile() {
            return null;
        }

        @Override
        public final File getSessionFile() {
            return null;
        }

        @Override
        public final File getAppFile() {
            return null;
        }

        @Override
        public final File getDeviceFile() {
            return null;
        }
    }
}
