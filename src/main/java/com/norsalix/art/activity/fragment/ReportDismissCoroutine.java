/*
 * Main-dispatcher step that ReportUgcCoroutine launches after the report request, whether the
 * request answered or threw an IOException: it refreshes the painting lists and theme and then
 * closes the preview dialog.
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
 * ReportDismissCoroutine — Function2, coroutine-scope
 *
 * Runs on the main dispatcher after the report request.
 * Refreshes the painting lists and dismisses the fragment.
 */
@DebugMetadata(
        c = "com.norsalix.art.activity.fragment.UgcPreviewDialogFragment$onViewCreated$6$1$onConfirm$1$2",
        f = "UgcPreviewDialogFragment.kt",
        l = {}, m = "invokeSuspend"
)
public final class ReportDismissCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // The dialog to close; create builds each new instance with this same fragment.
    private final UgcPreviewDialogFragment fragment;

    public ReportDismissCoroutine(UgcPreviewDialogFragment fragment, Continuation2<? super ReportDismissCoroutine> continuation) {
        super(2, (Continuation2) continuation);
        this.fragment = fragment;
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // Passes false, unlike the true used after a like.
        PaintingTaskStore.manager.refreshPaintingLists(false);
        PaintingTaskStore.manager.refreshTheme();
        // The fragment's override also hides the progress view and disposes its stored
        // subscription; dismissAllowingStateLoss is the Android variant that does not fail after
        // the state has been saved.
        fragment.dismissAllowingStateLoss();
        return AnalyticsUnit.UNIT;
    }

    @NotNull
    @Override
    public final Continuation2<AnalyticsUnit> create(@Nullable Object obj, @NotNull Continuation2<?> continuation) {
        return (Continuation2<AnalyticsUnit>) (Continuation2) new ReportDismissCoroutine(fragment, (Continuation2) continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        // The scope is passed to create but not stored.
        return ((ReportDismissCoroutine) (Object) create((CoroutineScope) coroutineScope, (Continuation2) continuation)).invokeSuspend(AnalyticsUnit.UNIT);
    }
}
