/*
 * Coroutine body for a like or unlike. It sends the vote for the brief's id with a blocking call,
 * writes a ResourceState row built from the brief with the new liked flag, and then launches
 * LikeRefreshCoroutine on the main dispatcher in the same scope. create copies the brief and flag
 * into a new instance and records the scope, which invokeSuspend later uses for that launch. An
 * IOException only logs and ends the body without touching the database; any other throwable is
 * rethrown.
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
import com.ixvonix.lib.ResourceDao;
import com.ixvonix.lib.StringBuilders;
import com.ixvonix.lib.SuspendLambda;
import com.norsalix.art.database.AppDatabase;
import com.norsalix.art.database.entity.ResourceState;
import com.norsalix.art.model.Owner;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.IOException;

import retrofit2.Response;

/**
 * LikeUgcCoroutine — Function2, coroutine-scope
 *
 * Sends the like to the server, stores the updated resource state locally and
 * refreshes the painting lists on the main dispatcher via LikeRefreshCoroutine.
 */
@DebugMetadata(
        c = "com.norsalix.art.activity.fragment.UgcPreviewDialogFragment$onViewCreated$5$1",
        f = "UgcPreviewDialogFragment.kt",
        l = {}, m = "invokeSuspend"
)
public final class LikeUgcCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    private final PaintingTaskBrief brief;
    private final boolean like;
    // Set only by create from its first argument; invokeSuspend reads it to launch the follow-up
    // refresh.
    private Object coroutineScope;

    public LikeUgcCoroutine(PaintingTaskBrief brief, boolean like, Continuation2<? super LikeUgcCoroutine> continuation) {
        super(2, (Continuation2) continuation);
        this.brief = brief;
        this.like = like;
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        // A failed incoming result is thrown before any request is sent.
        kotlin.ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.coroutineScope;
        try {
            // A like sends 1 and an unlike sends -1; execute() runs the request synchronously on
            // the current thread.
            Response<ResultData<String>> execute = RequestManager.getApi().likeUgc(brief.getId(), like ? 1 : -1).execute();
            // The row below is written even when isSuccessful() is false; only an IOException from
            // the call skips it.
            DebugLog.logDebug(UgcPreviewDialogFragment.TAG, StringBuilders.create("like ").append(brief.getId()).append(" response ").append(execute.isSuccessful()).toString());
            PaintingTaskBrief item = brief;
            boolean liked = like;
            String id = item.getId();
            String title = item.getTitle();
            String preview = item.getPreview();
            String previewClean = item.getPreviewClean();
            String previewSquare = item.getPreviewSquare();
            String previewFinish = item.getPreviewFinish();
            String finish = item.getFinish();
            String url = item.getUrl();
            long collect = item.isCollect();
            long collectTime = item.getCollectTime();
            int sub_script = item.getSubScript();
            int taskType = item.getTaskType();
            String previewAnimation = item.getPreviewAnimation();
            int showGray = item.getShowGray();
            int diamondPrice = item.getDiamondPrice();
            String music = item.getMusic();
            long createdAt = item.getCreatedAt();
            int likes = item.getLikes();
            Owner owner = item.getOwner();
            boolean ugcReported = item.getUgcReported();
            boolean ugcOwn = item.getUgcOwn();
            int blind = item.getBlind();
            String animUrl = item.getAnimUrl();
            int subNew = item.getSubNew();
            String designerName = item.getDesignerName();
            int block = item.getBlock();
            String date = item.getDate();
            // Every field is copied from the brief except the like state, which takes the new
            // flag, and the two positions after the URL, which are filled with "None" and an empty
            // string; collect and collectTime are boxed to Long.
            ResourceState resourceState = new ResourceState(id, title, preview, previewClean, previewSquare, previewFinish, finish, url, "None", "", Long.valueOf(collect), Long.valueOf(collectTime), sub_script, subNew, taskType, previewAnimation, showGray, diamondPrice, music, createdAt, likes, owner, ugcReported, liked, ugcOwn, blind, animUrl, designerName, block, date);
            AppDatabase.getInstance().getResourceDao().insert(resourceState);
            // The refresh runs on the main dispatcher only after the insert has returned.
            CoroutineLauncher.launch(coroutineScope, CoroutineDispatchers.MAIN, 0, new LikeRefreshCoroutine(null), 2);
            return AnalyticsUnit.UNIT;
        } catch (IOException e) {
            DebugLog.logDebug(UgcPreviewDialogFragment.TAG, StringBuilders.create("like ").append(brief.getId()).append(" failed").toString());
            return AnalyticsUnit.UNIT;
        } catch (Throwable th) {
            // Non-IO failures, including runtime exceptions, leave unchanged through sneakyThrow.
            throw sneakyThrow(th);
        }
    }

    @NotNull
    @Override
    public final Continuation2<AnalyticsUnit> create(@Nullable Object obj, @NotNull Continuation2<?> continuation) {
        LikeUgcCoroutine likeUgcCoroutine = new LikeUgcCoroutine(brief, like, (Continuation2) continuation);
        likeUgcCoroutine.coroutineScope = obj;
        return (Continuation2<AnalyticsUnit>) (Continuation2) likeUgcCoroutine;
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        // invoke goes through create, so the new instance has the scope before invokeSuspend runs
        // with the unit value as its incoming result.
        return ((LikeUgcCoroutine) (Object) create((CoroutineScope) coroutineScope, (Continuation2) continuation)).invokeSuspend(AnalyticsUnit.UNIT);
    }

    // Rethrows checked exceptions from the blocking request without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns normally; the RuntimeException return type only lets callers write throw
        // sneakyThrow(th).
        throw (T) thrown;
    }
}
