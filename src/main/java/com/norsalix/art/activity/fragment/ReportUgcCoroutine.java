/*
 * Coroutine body for reporting a UGC item. It sends the report with a blocking call, recalculates
 * the task id on the fragment's loaded brief when there is one, and then launches
 * ReportDismissCoroutine on the main dispatcher in the scope that create recorded. The dismissal
 * is launched on both the normal path and the IOException path, so the dialog closes whether or
 * not the request got through; other throwables are rethrown without a dismissal.
 */
package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.Continuation2;
import com.ixvonix.lib.CoroutineLauncher;
import com.ixvonix.lib.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import com.ixvonix.lib.Function2;
import com.ixvonix.lib.DebugLog;
import com.ixvonix.lib.CoroutineDispatchers;
import com.ixvonix.lib.NetworkUtils;
import com.ixvonix.lib.StringBuilders;
import com.ixvonix.lib.SuspendLambda;
import com.ixvonix.lib.TaskUtils;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.IOException;

import retrofit2.Response;

/**
 * ReportUgcCoroutine — Function2, coroutine-scope
 *
 * Sends the report request, updates the local task and then switches to the
 * main dispatcher, where ReportDismissCoroutine dismisses the fragment.
 */
@DebugMetadata(
        c = "com.norsalix.art.activity.fragment.UgcPreviewDialogFragment$onViewCreated$6$1$onConfirm$1",
        f = "UgcPreviewDialogFragment.kt",
        l = {}, m = "invokeSuspend"
)
public final class ReportUgcCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    private final String reportId;
    private final UgcPreviewDialogFragment fragment;
    // Holds the scope given to create; invokeSuspend uses it for both launches.
    private Object coroutineScope;

    public ReportUgcCoroutine(String reportId, UgcPreviewDialogFragment fragment, Continuation2<? super ReportUgcCoroutine> continuation) {
        super(2, (Continuation2) continuation);
        this.reportId = reportId;
        this.fragment = fragment;
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.coroutineScope;
        try {
            // execute() blocks the calling thread until the response arrives or an IOException is
            // thrown.
            Response<ResultData<String>> execute = RequestManager.getApi().reportUgc(reportId).execute();
            DebugLog.logDebug(UgcPreviewDialogFragment.TAG, StringBuilders.create("report ").append(reportId).append(" response ").append(execute.isSuccessful()).toString());
            // brief is null until TaskLoadCallback has delivered the task, and then the
            // recalculation is skipped.
            PaintingTaskBrief paintingTaskBrief = fragment.brief;
            if (paintingTaskBrief != null) {
                TaskUtils.calculateId(paintingTaskBrief);
            }
            // Reached for any HTTP response, successful or not, since isSuccessful() is only
            // logged.
            CoroutineLauncher.launch(coroutineScope, CoroutineDispatchers.MAIN, 0, new ReportDismissCoroutine(fragment, null), 2);
            return AnalyticsUnit.UNIT;
        } catch (IOException e) {
            DebugLog.logDebug(UgcPreviewDialogFragment.TAG, StringBuilders.create("report ").append(reportId).append(" failed").toString());
            // The same dismissal as above, so a network failure still closes the dialog but leaves
            // the brief unchanged.
            CoroutineLauncher.launch(coroutineScope, CoroutineDispatchers.MAIN, 0, new ReportDismissCoroutine(fragment, null), 2);
            return AnalyticsUnit.UNIT;
        } catch (Throwable th) {
            // Runtime exceptions and errors pass through unchanged, and no dismissal is launched.
            throw sneakyThrow(th);
        }
    }

    @NotNull
    @Override
    public final Continuation2<AnalyticsUnit> create(@Nullable Object obj, @NotNull Continuation2<?> continuation) {
        ReportUgcCoroutine reportUgcCoroutine = new ReportUgcCoroutine(reportId, fragment, (Continuation2) continuation);
        // The scope comes in as create's first argument.
        reportUgcCoroutine.coroutineScope = obj;
        return (Continuation2<AnalyticsUnit>) (Continuation2) reportUgcCoroutine;
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return ((ReportUgcCoroutine) (Object) create((CoroutineScope) coroutineScope, (Continuation2) continuation)).invokeSuspend(AnalyticsUnit.UNIT);
    }

    // Rethrows checked exceptions from the blocking request without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns normally; the return type only allows throw sneakyThrow(th) in catch
        // blocks.
        throw (T) thrown;
    }
}
