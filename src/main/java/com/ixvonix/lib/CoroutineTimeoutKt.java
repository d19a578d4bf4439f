/*
 * Installs a timeout setting on a scope. setTimeout builds a fresh configuration, runs
 * TimeoutBlock on it to copy in timeoutMillis, and stores it in the scope context's capability map
 * under the timeout plugin key.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public final class CoroutineTimeoutKt {
    public static final void setTimeout(@NotNull CoroutineScopeContext scope, long timeoutMillis) {
        TimeoutBlock block = new TimeoutBlock(timeoutMillis);
        LogSink log = TimeoutLogging.LOG;
        TimeoutConfig.Plugin plugin = TimeoutConfig.PLUGIN;
        TimeoutConfig.Configuration config = new TimeoutConfig.Configuration();
        block.invoke(config);
        TimeoutConfig.Plugin key = TimeoutConfig.PLUGIN;
        // The block runs before the put, so the stored configuration is the one the block has
        // filled.
        scope.context.getOrCreate(CapabilityKeys.KEY, CapabilityMapFactory.INSTANCE).put(key, config);
    }

    private static final class TimeoutBlock extends Lambda implements Function1 {
        final long timeoutMillis;

        @Override
        public final Object invoke(Object value) {
            TimeoutConfig.Configuration configuration = (TimeoutConfig.Configuration) value;
            Intrinsics.checkNotNullParameter(configuration, "$this$timeout");
            Long timeout = timeoutMillis;
            // Called through a typed null reference.
            ((TimeoutConfig.Configuration) null).checkTimeout(timeout);
            configuration.timeoutMillis = timeout;
            return AnalyticsUnit.UNIT;
        }

        TimeoutBlock(long timeoutMillis) {
            // Arity 1 matches the single configuration argument that invoke receives.
            super(1);
            this.timeoutMillis = timeoutMillis;
        }
    }
}
