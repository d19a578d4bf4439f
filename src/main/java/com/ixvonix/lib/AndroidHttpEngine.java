/*
 * Implements an HTTP engine whose install step hooks an interceptor into a client's send pipeline
 * and whose close step shuts down its coroutine job and then its dispatcher. The coroutine context
 * is built lazily on first access and is shared by getCoroutineContext and close. An atomic flag
 * lets the shutdown run only once. The dispatcher is closed only after the job reports completion.
 */
package com.ixvonix.lib;

import java.io.Closeable;
import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import org.jetbrains.annotations.NotNull;

public abstract class AndroidHttpEngine implements HttpEngine {
    /**
     * The updater finds the field by name, so the field must stay a volatile int called closed or
     * class initialisation fails.
     */
    public static final AtomicIntegerFieldUpdater CLOSED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(AndroidHttpEngine.class, "closed");
    @NotNull
    public final String name = "ktor-android";
    /**
     * 0 while open and 1 once close has started; it is changed only through CLOSED_UPDATER.
     */
    @NotNull
    private volatile int closed;
    /**
     * Produces the coroutine context on the first getValue; close reads it too, so closing an
     * engine whose context was never used still creates it.
     */
    @NotNull
    public final Lazy coroutineContextLazy;

    public AndroidHttpEngine() {
        super();
        this.closed = 0;
        this.coroutineContextLazy = LazyKt.lazy(new ScopeContextProvider(this));
    }

    @Override
    public final void install(@NotNull EngineClient client) {
        Intrinsics.checkNotNullParameter(client, "client");
        // Registers at the ENGINE phase, so each request sent through this client reaches an
        // interceptor built with this engine.
        client.sendPipeline.intercept(SendPipelinePhases.ENGINE, new EngineInterceptor(client, this, null));
    }

    @Override
    @NotNull
    public Set<EngineCapability<?>> supportedCapabilities() {
        return EmptySets.INSTANCE;
    }

    @Override
    public final void close() {
        // Only the call that moves the flag from 0 to 1 continues; repeated or concurrent calls
        // return at once.
        if (!CLOSED_UPDATER.compareAndSet(this, 0, 1)) {
            return;
        }
        CoroutineScopeContext context = getCoroutineContext();
        int stableFlag = CoroutineJob.stableFlag;
        CoroutineScopeContext.Element element = context.get(CoroutineJob.Key.INSTANCE);
        CompletableJobHandle completableJob;
        if (element instanceof CompletableJobHandle) {
            completableJob = (CompletableJobHandle) element;
        } else {
            completableJob = null;
        }
        // A context without a completable job returns here, so the dispatcher is not closed on
        // this path.
        if (completableJob == null) {
            return;
        }
        // The handler registered below runs after this job has completed.
        completableJob.complete();
        // Closes the engine dispatcher once the job has completed.
        final class CloseHandler extends Lambda implements SingleArgFunction {
            @Override
            public final Object invoke(Object obj) {
                Throwable cause = (Throwable) obj;
                // The cast requires the runtime instance to be an AndroidEngine.
                EngineDispatcher value = (EngineDispatcher) ((AndroidEngine) AndroidHttpEngine.this).dispatcher.getValue();
                // Any error while closing is swallowed, so the completion handler itself never
                // throws.
                try {
                    if (value instanceof CloseableDispatcher) {
                        ((CloseableDispatcher) value).close();
                    } else if (value instanceof Closeable) {
                        ((Closeable) value).close();
                    }
                } catch (Throwable ignored) {
                }
                return AnalyticsUnit.UNIT;
            }

            public CloseHandler() {
                super(1);
            }
        }
        completableJob.onCompletion(new CloseHandler());
    }

    @Override
    @NotNull
    public final CoroutineScopeContext getCoroutineContext() {
        return (CoroutineScopeContext) this.coroutineContextLazy.getValue();
    }
}
