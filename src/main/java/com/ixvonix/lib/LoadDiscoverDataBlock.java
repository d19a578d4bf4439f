/*
 * Coroutine block that, when started, hands DiscoverViewModel.loadDiscoverData to TaskExecutor and
 * finishes at once with Unit, without waiting for the load. create builds a fresh copy bound to
 * the given continuation. invoke goes through create and then invokeSuspend, the way a launched
 * two-argument suspend lambda is driven.
 */
package com.ixvonix.lib;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Loads the discover tab's data in the view model's scope, on a background thread. */
public final class LoadDiscoverDataBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    private final DiscoverViewModel viewModel;

    public LoadDiscoverDataBlock(DiscoverViewModel viewModel, Continuation2<? super LoadDiscoverDataBlock> continuation) {
        // Arity 2: the coroutine scope and the continuation.
        super(2, (Continuation2) continuation);
        this.viewModel = viewModel;
    }

    @Nullable
    @Override
    public Object invokeSuspend(@NotNull Object obj) {
        // A failure passed in as the resume value is rethrown before any work starts.
        kotlin.ResultKt.throwOnFailure(obj);
        // The method reference runs later on the executor; this block neither suspends nor sees
        // its result.
        TaskExecutor.execute(viewModel::loadDiscoverData);
        return AnalyticsUnit.UNIT;
    }

    @NotNull
    @Override
    public Continuation2<AnalyticsUnit> create(@Nullable Object obj, @NotNull Continuation2<?> continuation) {
        return (Continuation2<AnalyticsUnit>) (Continuation2) new LoadDiscoverDataBlock(viewModel, (Continuation2) continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return ((LoadDiscoverDataBlock) (Object) create((CoroutineScope) coroutineScope, (Continuation2) continuation)).invokeSuspend(AnalyticsUnit.UNIT);
    }
}
