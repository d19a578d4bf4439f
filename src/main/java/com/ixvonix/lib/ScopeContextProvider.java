/*
 * Lazily builds the coroutine context for an HTTP engine from its job, error handler, dispatcher
 * and name.
 */
package com.ixvonix.lib;

public final class ScopeContextProvider extends Lambda implements Function0 {

    public final AndroidHttpEngine owner;

    public ScopeContextProvider(AndroidHttpEngine engine) {
        super(0);
        this.owner = engine;
    }

    @Override
    public final Object invoke() {
        // An engine named "engine" gets the label "engine-context".
        return CoroutineCtx.Helper.combine(new ParentJob(null), new SilentExceptionHandler()).plus((EngineDispatcher) ((AndroidEngineImpl) owner).dispatcher.getValue()).plus(new CoroutineLabel(StringBuilders.finish(new StringBuilder(), owner.name, "-context")));
    }
}
