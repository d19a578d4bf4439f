/*
 * Coroutine body that LikeUgcCoroutine launches on the main dispatcher once the like is stored
 * locally; it asks PaintingTaskStore to refresh the painting lists and then the theme, and
 * finishes with the unit result.
 */
package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.Continuation2;
import com.ixvonix.lib.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import com.ixvonix.lib.Function2;
import com.ixvonix.lib.NetworkUtils;
import com.ixvonix.lib.PaintingTaskStore;
import com.ixvonix.lib.SuspendLambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * LikeRefreshCoroutine — Function2, coroutine-scope
 *
 * Refreshes the painting lists and the theme after a like was stored.
 */
@DebugMetadata(
        c = "com.norsalix.art.activity.fragment.UgcPreviewDialogFragment$onViewCreated$5$1$1",
        f = "UgcPreviewDialogFragment.kt",
        l = {}, m = "invokeSuspend"
)
public final class LikeRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public LikeRefreshCoroutine(Continuation2<? super LikeRefreshCoroutine> continuation) {
        super(2, (Continuation2) continuation);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        // A failed incoming result is thrown here before any refresh happens.
        kotlin.ResultKt.throwOnFailure(obj);
        // The argument is true here, while ReportDismissCoroutine passes false after a report.
        PaintingTaskStore.manager.refreshPaintingLists(true);
        PaintingTaskStore.manager.refreshTheme();
        return AnalyticsUnit.UNIT;
    }

    @NotNull
    @Override
    public final Continuation2<AnalyticsUnit> create(@Nullable Object obj, @NotNull Continuation2<?> continuation) {
        // The scope argument is ignored because this body keeps no state.
        return (Continuation2<AnalyticsUnit>) (Continuation2) new LikeRefreshCoroutine((Continuation2) continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        CoroutineScope scope = (CoroutineScope) coroutineScope;
        Continuation2 cont = (Continuation2) continuation;
        // invoke builds a new instance directly and runs it with the unit value as the incoming
        // result, so the scope argument is not used.
        return new LikeRefreshCoroutine(cont).invokeSuspend(AnalyticsUnit.UNIT);
    }
}
