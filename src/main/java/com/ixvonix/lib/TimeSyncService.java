/*
 * Declares a service element found in a ServiceContext under the Companion2 key. It creates a
 * result for a continuation and handles failures on one.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public interface TimeSyncService extends ServiceContext.Element {
    @NotNull
    SafeString createResult(@NotNull Continuation2 continuation2);

    final class Companion2 implements ServiceContext.Key<TimeSyncService> {

        public static final TimeSyncService.Companion2 INSTANCE;

        static {
            INSTANCE = new TimeSyncService.Companion2();
        }
    }

    void handleFailure(@NotNull Continuation2<?> continuation2);

    /**
     * As an interface field it is implicitly static and final. It is computed once when the
     * interface initializes, and its value is always 0.
     */
    int DEFAULT_VALUE = createDefaultValue();

    static int createDefaultValue() {
        return 0;
    }
}
