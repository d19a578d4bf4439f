/*
 * Base flow that wraps an upstream source flow; subclasses turn it into values through produce.
 * When the capacity is -3, collect merges the flow's own context into the caller's. If the merged
 * context is identical to the caller's, produce runs in place. If only non-dispatcher elements
 * differ, produce runs undispatched in the merged context. In every other case collection goes
 * through ChannelFlow's channel machinery, which calls collectTo. That method feeds produce into
 * the producer scope through a SendingCollector.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ChannelBackedFlow<S, T> extends ChannelFlow<T> {

    @NotNull
    public final Flow<S> source;

    /**
     * The capacity comes first here but is passed to ChannelFlow after the context, so callers
     * must keep this argument order.
     */
    public ChannelBackedFlow(int capacity, @NotNull CoroutineContext context, @NotNull BufferOverflow onBufferOverflow, @NotNull Flow source) {
        super(context, capacity, onBufferOverflow);
        this.source = source;
    }

    @Override
    @Nullable
    public final Object collect(@NotNull FlowCollector<? super T> collector, @NotNull Continuation2<? super AnalyticsUnit> continuation) {
        // Without an explicit channel capacity, collect in place or in the merged context instead of through a channel
        if (this.capacity == -3) {
            CoroutineContext context = continuation.getContext();
            CoroutineContext newContext = this.context;
            // When the fold over this flow's context with CopyableCheck gives false, the contexts
            // are joined with plus, and this flow's elements override the caller's. Otherwise
            // CoroutineContexts.foldCopies combines them.
            CoroutineContext mergedContext = !((Boolean) newContext.fold(Boolean.FALSE, CopyableCheck.INSTANCE)).booleanValue() ? context.plus(newContext) : CoroutineContexts.foldCopies(context, newContext, false);
            // An unchanged context means no switch is needed, so values are produced straight into
            // the caller's collector.
            if (Intrinsics.areEqual(mergedContext, context)) {
                Object produce = produce(collector, continuation);
                if (produce == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return produce;
                }
                return AnalyticsUnit.UNIT;
            } else if (Intrinsics.areEqual(mergedContext.get(ContinuationInterceptor.Key.INSTANCE), context.get(ContinuationInterceptor.Key.INSTANCE))) {
                CoroutineContext collectorContext = continuation.getContext();
                // SendingCollector and NopCollector are passed through unwrapped. Any other
                // collector is wrapped together with the caller's own context.
                boolean needsWrapping = !(collector instanceof SendingCollector ? true : collector instanceof NopCollector);
                FlowCollector target = collector;
                if (needsWrapping) {
                    target = new UndispatchedContextCollector(collector, collectorContext);
                }
                CollectWithContextBlock block = new CollectWithContextBlock((ChannelBackedFlow<Object, Object>) this, null);
                Object result = ChannelFlows.withContextUndispatched(mergedContext, target, ThreadContexts.threadContextElements(mergedContext), block, continuation);
                // The suspension marker is passed through unchanged; any other result collapses to
                // the unit value.
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = AnalyticsUnit.UNIT;
                }
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return AnalyticsUnit.UNIT;
            }
        }
        // A different dispatcher, or any capacity other than -3, falls back to ChannelFlow's
        // channel-based collection.
        Object collect = super.collect(collector, continuation);
        if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
            collect = AnalyticsUnit.UNIT;
        }
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return AnalyticsUnit.UNIT;
    }

    @Override
    @NotNull
    public final String toString() {
        // For example, a source printing as "A" and a base printing as "B" give "A -> B".
        return this.source + " -> " + super.toString();
    }

    @Override // com.ixvonix.lib.ChannelFlow
    @Nullable
    public final Object collectTo(@NotNull ProducerScope<? super T> scope, @NotNull Continuation2<? super AnalyticsUnit> continuation) {
        Object produce;
        // The producer scope is wrapped so that produce emits into it just as it would into an
        // ordinary collector.
        Object produce2 = produce(new SendingCollector(scope), continuation);
        if (produce2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
            produce = produce2;
        } else {
            produce = AnalyticsUnit.UNIT;
        }
        if (produce == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return produce;
        }
        return AnalyticsUnit.UNIT;
    }

    /**
     * Subclasses emit into the given collector and return COROUTINE_SUSPENDED when they suspend;
     * the callers above turn any other return into unit.
     */
    @Nullable
    public abstract Object produce(@NotNull FlowCollector<? super T> flowCollector, @NotNull Continuation2<? super AnalyticsUnit> continuation);
}
