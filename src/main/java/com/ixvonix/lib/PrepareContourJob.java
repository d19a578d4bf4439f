/*
 * Coroutine body that prepares the contour for a painting task: if the session has no contour
 * resource for its task id it tells the callback, otherwise it loads the contour, then logs how
 * long that took. It has no suspension point, so the work runs straight through on whatever
 * dispatcher starts it. create and invoke build a fresh copy with the same session, context and
 * callback for each start.
 */
package com.ixvonix.lib;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(
        c = "com.norsalix.art.utils.TaskDrawingFacility$prepareDrawingResourcesAsync$1$jobPrepareContour$1",
        f = "TaskDrawingFacility.kt",
        l = {},
        m = "invokeSuspend"
)
public final class PrepareContourJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PaintingSession taskOwner;
    public final Context context;
    public final PaintingSession.DrawingCallback callback;

    public PrepareContourJob(PaintingSession taskOwner, Context context, PaintingSession.DrawingCallback drawingCallback, Continuation2<? super PrepareContourJob> continuation) {
        super(2, (Continuation2) continuation);
        this.taskOwner = taskOwner;
        this.context = context;
        this.callback = drawingCallback;
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        // Rethrows the failure if the coroutine resumed with one, before any work starts.
        kotlin.ResultKt.throwOnFailure(result);
        long startTime = System.currentTimeMillis();
        PaintingSession session = this.taskOwner;
        Context appContext = this.context;
        // Each run ends in exactly one of the two outcomes: the missing-contour callback or the
        // load.
        if (!session.hasContourResource(appContext, session.task.getId())) {
            this.callback.onContourMissing();
        } else {
            this.taskOwner.loadContour(appContext);
        }

        int instanceCount = PaintingSession.instanceCount;
        // Logs the elapsed time, e.g. a start at 1000 ms and an end at 1240 ms gives
        // "jobPrepareContour takes 240 ms" under "ac4".
        LogUtils.appendAndLog(StringBuilders.create("jobPrepareContour takes ").append(System.currentTimeMillis() - startTime), " ms", "ac4");
        return AnalyticsUnit.UNIT;
    }

    @NotNull
    @Override
    public final Continuation2<AnalyticsUnit> create(@Nullable Object value, @NotNull Continuation2<?> continuation) {
        // The value argument is ignored; only the captured fields and the new continuation carry
        // over.
        return (Continuation2<AnalyticsUnit>) (Continuation2) new PrepareContourJob(taskOwner, context, callback, (Continuation2) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Starts the fresh copy with Unit as its resume result, so throwOnFailure lets it through.
        return ((PrepareContourJob) (Object) this.create((CoroutineScope) scope, (Continuation2) continuation)).invokeSuspend(AnalyticsUnit.UNIT);
    }
}
