/*
 * Bundles many unrelated callbacks into one class: each instance holds an integer selector and two
 * captured objects, and the callback interface that is invoked decides how those objects are cast
 * and used. Methods that switch on the selector choose among several behaviours, such as loading a
 * batch of stored events from SQLite, uploading one type of local save data, or filling painting
 * progress into task lists; the other methods ignore it. The captured fields are final, so each
 * instance keeps the same pair for its whole life. Whoever constructs an instance must pair each
 * selector with captured objects of the types that branch casts to.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;

import androidx.paging.PagedList;

import com.android.billingclient.api.Purchase;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.activity.fragment.SignInRewardListener;
import com.norsalix.art.activity.fragment.TaskListDialog;
import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.ItemSignInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PuzzleEventInfo;
import com.norsalix.art.model.PuzzleEventResponse;
import com.norsalix.art.model.SaveGameAchievementData;
import com.norsalix.art.model.SaveGameAdTicketData;
import com.norsalix.art.model.SaveGameBaseData;
import com.norsalix.art.model.SaveGameDeviceInfo;
import com.norsalix.art.model.SaveGameDiamondData;
import com.norsalix.art.model.SaveGameExecuteData;
import com.norsalix.art.model.SaveGameGiftData;
import com.norsalix.art.model.SaveGameHintData;
import com.norsalix.art.model.SaveGameMyWorkData;
import com.norsalix.art.model.SaveGameResourceData;
import com.norsalix.art.model.SaveGameSettingsData;
import com.norsalix.art.model.SaveGameSharedPreferenceData;
import com.norsalix.art.model.SaveGameUnlockTaskData;
import com.norsalix.art.model.SignStatusEnum;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.fi.CheckedFunctionUtils;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.parser.LinearParser;
import com.smaato.sdk.video.vast.parser.ParseResult;

import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.DecoderCounters;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

/**
 * One instance can be registered under any of these interfaces, but only the methods whose casts
 * match the captured objects will work for it.
 */
public final class DispatchingCallback2 implements OnItemClickListener, com.applovin.impl.hc.a, EventStore.EventCallback, ListenerRegistry.Event, ListenerRegistry.IterationFinishedEvent, ResultSource.ResultListener, CompletionListener, Continuation, StreamWriter, EmitterSource, CheckedFunction, NonNullConsumer, DownloadsCallback, ListenerSet.Event {
    /**
     * Read only by invoke, apply, both subscribe overloads and a; every other callback method
     * behaves the same for any selector value.
     */
    public final int selector;
    /**
     * Cast to a different type in each method, so a wrong type given to the constructor only shows
     * up as a ClassCastException when that callback fires.
     */
    public final Object firstCaptured;
    public final Object secondCaptured;

    /**
     * Stores its arguments without any checks; null captured objects are rejected later by the
     * parameter checks in some methods and accepted in others, such as call.
     */
    public DispatchingCallback2(int i, Object obj, Object obj2) {
        this.selector = i;
        this.firstCaptured = obj;
        this.secondCaptured = obj2;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter itemAdapter, View view, int i) {
        SignInItemAdapter signInItemAdapter = (SignInItemAdapter) this.firstCaptured;
        TaskListDialog taskListDialog = (TaskListDialog) this.secondCaptured;
        // These checks throw if either captured object or the clicked view is null, before
        // anything is reported.
        Intrinsics.checkNotNullParameter(signInItemAdapter, "$this_apply");
        Intrinsics.checkNotNullParameter(taskListDialog, "this$0");
        Intrinsics.checkNotNullParameter(view, "view");
        // The click position indexes the adapter's list directly, so a position outside it throws
        // instead of being ignored.
        ItemSignInfo itemSignInfo = signInItemAdapter.signInfoList.get(i);
        Context appContext = EventTrackerHolder.appContext;
        Bundle bundle = new Bundle();
        StringBuilder e = StringBuilders.create("Day");
        e.append(itemSignInfo.getDayIndex());
        bundle.putString("date", e.toString());
        EventTrackerHolder.Reporter.reportEvent(bundle, "TaskList_CheckIn_onClick");
        if (itemSignInfo.getStatus() == SignStatusEnum.SIGN_STATUS_ENABLED.getValue()) {
            // The listener receives the item, adapter, position and dialog, so the reward flow can
            // refer back to the exact entry that was clicked.
            TaskListDialog.showRewardDialog(taskListDialog, itemSignInfo.getHintCount(), itemSignInfo.getAdCount(), new SignInRewardListener(itemSignInfo, signInItemAdapter, i, taskListDialog));
        }
    }

    @Override
    public final void call(Object obj) {
        // Either callback may be null and is then skipped; because this class is itself a
        // DownloadsCallback, these may be other instances of it.
        DownloadsCallback successCallback = (DownloadsCallback) this.firstCaptured;
        DownloadsCallback errorCallback = (DownloadsCallback) this.secondCaptured;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "downloads");
        // A non-empty list passes only its first element to the success callback; an empty list
        // sends REQUEST_DOES_NOT_EXIST to the error callback instead.
        if (!list.isEmpty()) {
            if (successCallback != null) {
                successCallback.call(CollectionsKt.firstOrNull(list));
            }
        } else if (errorCallback != null) {
            errorCallback.call(DownloadError.REQUEST_DOES_NOT_EXIST);
        }
    }

    @Override
    public final void onIterationFinished(Object obj, BooleanSparseSet booleanSparseSet) {
        AnalyticsCollectorComponent analyticsCollector = (AnalyticsCollectorComponent) this.firstCaptured;
        PlayerEventSource playerEventSource = (PlayerEventSource) this.secondCaptured;
        ((PlayerAnalyticsListener) obj).onEvents(playerEventSource, new PlayerAnalyticsListener.Events(booleanSparseSet, analyticsCollector.eventTimes));
    }

    @Override
    public final void completeTask(Exception exc) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.firstCaptured;
        AsyncResult asyncResult = (AsyncResult) this.secondCaptured;
        if (exc != null) {
            taskCompletionSource.trySetException(exc);
        } else {
            taskCompletionSource.trySetResult(asyncResult);
        }
    }

    @Override
    public final void onResult(LoadResult resultData) {
        ResultSource.ResultListener resultListener = (ResultSource.ResultListener) this.firstCaptured;
        ResultSource.ResultListener resultListener2 = (ResultSource.ResultListener) this.secondCaptured;
        resultListener.onResult(resultData);
        resultListener2.onResult(resultData);
    }

    /**
     * Not tied to an interface method here; it passes the billing result and the captured purchase
     * to the repository's purchases listener.
     */
    public final void onPurchaseResponse(com.android.billingclient.api.a aVar) {
        BillingRepository billingHelper = (BillingRepository) this.firstCaptured;
        Purchase purchase = (Purchase) this.secondCaptured;
        Intrinsics.checkNotNullParameter(billingHelper, "this$0");
        Intrinsics.checkNotNullParameter(purchase, "$purchase");
        Intrinsics.checkNotNullParameter(aVar, "billingResult");
        billingHelper.getPurchasesListener().onAcknowledgeResult(aVar, purchase);
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.selector) {
            case 3:
                // these events need no callback
                return;
            case 5:
                return;
            case 6:
                return;
            case 7:
                return;
            case 8:
                VideoSizeInfo videoSizeInfo = (VideoSizeInfo) this.secondCaptured;
                ((PlayerAnalyticsListener) obj).onVideoSizeChanged(videoSizeInfo);
                int height = videoSizeInfo.height;
                return;
            default:
                DefaultAnalyticsCollector.y((AnalyticsListener.EventTime) this.firstCaptured, (DecoderCounters) this.secondCaptured, (AnalyticsListener) obj);
                return;
        }
    }

    @Override
    public final Object then(Task task) {
        Context context = (Context) this.firstCaptured;
        Intent intent = (Intent) this.secondCaptured;
        return (PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402) ? MessagingServiceConnector.sendToService(context, intent).continueWith(new DispatchingExecutor(2), new DispatchAdapter(17)) : task;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.selector) {
            case 2:
                EventStore eventStore = (EventStore) this.firstCaptured;
                EventContext transportContext = (EventContext) this.secondCaptured;
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                // Events for the requested context are loaded first, so they always take
                // precedence over events of other priorities within the batch size.
                ArrayList arrayList = eventStore.loadEvents(sQLiteDatabase, transportContext, eventStore.getLoadBatchSize());
                EventPriority[] values = EventPriority.values();
                // fill the rest of the batch with events of the other priorities
                for (EventPriority priority : values) {
                    // The requested priority was already loaded above, so it is skipped here; size
                    // is the room left, for example a batch size of 200 with 150 loaded asks the
                    // next priority for 50.
                    if (priority != transportContext.priority) {
                        int size = eventStore.getLoadBatchSize() - arrayList.size();
                        // Once the batch is full the remaining priorities are not queried at all.
                        if (size <= 0) {
                            break;
                        }
                        EventContext.Builder builder = EventContexts.newBuilder();
                        builder.setName(transportContext.backendName);
                        builder.setPriority(priority);
                        // Backend name and extras are copied so the extra queries only match
                        // events sent to the same destination as the requested context.
                        builder.extras = transportContext.extras;
                        arrayList.addAll(eventStore.loadEvents(sQLiteDatabase, builder.build(), size));
                    }
                }
                HashMap hashMap = new HashMap<>();
                // Builds one IN clause listing every loaded event, so metadata for the whole batch
                // comes from a single query instead of one per event.
                StringBuilder sb = new StringBuilder("event_id IN (");
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    sb.append(((PersistedEvent) arrayList.get(i2)).b());
                    // A comma goes between entries but not after the last, giving for example
                    // "event_id IN (4,7,9)".
                    if (i2 < arrayList.size() - 1) {
                        sb.append(',');
                    }
                }
                sb.append(')');
                // The reader is given the empty map; the loop below treats it as a map from each
                // event's key to the set of its metadata entries.
                EventStore.withCursor(sQLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null), new EventMetadataReader(hashMap));
                // A list iterator lets each entry be replaced in place, keeping the batch in its
                // load order.
                ListIterator listIterator = arrayList.listIterator();
                while (listIterator.hasNext()) {
                    PersistedEvent persistedEvent = (PersistedEvent) listIterator.next();
                    // Events with no metadata rows stay in the list unchanged.
                    if (!hashMap.containsKey(persistedEvent.b())) {
                        continue;
                    }
                    // Every metadata name and value is added to a builder taken from the stored
                    // event before a new event is built.
                    EventInternal.Builder eventBuilder = persistedEvent.a().i();
                    for (EventStore.Metadata metadata : (Set<EventStore.Metadata>) hashMap.get(persistedEvent.b())) {
                        eventBuilder.a(metadata.name, metadata.value);
                    }
                    long id = persistedEvent.b();
                    EventContext eventContext = persistedEvent.c();
                    EventInternal eventInternal = eventBuilder.b();
                    // The replacement keeps the same id and context and only swaps in the event
                    // built with metadata attached.
                    listIterator.set(new AutoValue_PersistedEvent(id, eventContext, eventInternal));
                }
                return arrayList;
            default:
                return CheckedFunctionUtils.b((CheckedFunction) this.firstCaptured, (CheckedFunction) this.secondCaptured, obj);
        }
    }

    @Override
    public final void subscribe(TaskObservable.Emitter emitter) {
        int i = this.selector;
        SaveGameBaseData saveGameBaseData = null;
        switch (i) {
            case 13:
                PaintingTaskFrameRenderer paintingTaskFrameRenderer = (PaintingTaskFrameRenderer) this.firstCaptured;
                TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = (TaskFinishedWithRecommendListActivity) this.secondCaptured;
                Intrinsics.checkNotNullParameter(paintingTaskFrameRenderer, "$tmpGenerator");
                Intrinsics.checkNotNullParameter(taskFinishedWithRecommendListActivity, "this$0");
                // Completion is signalled only after prepare returns, so subscribers see the
                // renderer already prepared.
                paintingTaskFrameRenderer.prepare(taskFinishedWithRecommendListActivity);
                emitter.onComplete();
                return;
            case 14:
                TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity2 = (TaskFinishedWithRecommendListActivity) this.firstCaptured;
                PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) this.secondCaptured;
                Intrinsics.checkNotNullParameter(taskFinishedWithRecommendListActivity2, "this$0");
                Intrinsics.checkNotNullParameter(paintingTaskBrief, "$task");
                // Reading an uninitialized view model ends in the exception below; the throw null
                // after it never runs.
                if (taskFinishedWithRecommendListActivity2.unlockTaskViewModel != null) {
                    // The unlock is recorded with the "diamond" source before completion is
                    // signalled.
                    UnlockTaskRepository.unlock(paintingTaskBrief.getId(), "diamond");
                    emitter.onComplete();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("unlockTaskViewModel");
                    throw null;
                }
            default:
                Context context = (Context) this.firstCaptured;
                String str = (String) this.secondCaptured;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(str, "$type");
                PreferenceLogger preferenceLogger = PreferenceLogger.INSTANCE;
                DebugLog.logDebug(PreferenceLogger.TAG, "getLocalData " + str);
                // Each known type string loads its own kind of save data; an unknown string
                // matches no case and leaves the value null.
                switch (str) {
                    case "type_settings":
                        saveGameBaseData = SaveGameSettingsData.Companion.getLocalData(context);
                        break;
                    case "type_shared_preference":
                        saveGameBaseData = SaveGameSharedPreferenceData.Companion.getLocalData(context);
                        break;
                    case "type_achievement":
                        saveGameBaseData = SaveGameAchievementData.Companion.getLocalData(context);
                        break;
                    case "type_ad_ticket":
                        saveGameBaseData = SaveGameAdTicketData.Companion.getLocalData(context);
                        break;
                    case "type_device_info":
                        saveGameBaseData = SaveGameDeviceInfo.Companion.getLocalData(context);
                        break;
                    case "type_gift":
                        saveGameBaseData = SaveGameGiftData.Companion.getLocalData(context);
                        break;
                    case "type_hint":
                        saveGameBaseData = SaveGameHintData.Companion.getLocalData(context);
                        break;
                    case "type_my_work":
                        saveGameBaseData = SaveGameMyWorkData.Companion.getLocalData(context);
                        break;
                    case "type_diamond":
                        saveGameBaseData = SaveGameDiamondData.Companion.getLocalData(context);
                        break;
                    case "type_resource":
                        saveGameBaseData = SaveGameResourceData.Companion.getLocalData(context);
                        break;
                    case "type_unlock_task":
                        saveGameBaseData = SaveGameUnlockTaskData.Companion.getLocalData(context);
                        break;
                    case "type_execute":
                        // With state sync disabled the execute type throws directly instead of
                        // reporting through the emitter.
                        if (AppConfig.isStateSyncDisabled()) {
                            throw new RuntimeException("Should not be here");
                        }
                        saveGameBaseData = SaveGameExecuteData.Companion.getLocalData(context);
                        break;
                }
                // Both an unknown type and a loader that finds nothing end here with an error
                // emitted.
                if (saveGameBaseData == null) {
                    emitter.onError(new Throwable("Local data not found"));
                    return;
                } else {
                    // The emitter is handed to the second listener, so this branch leaves success
                    // or failure to the upload result rather than signalling it here.
                    PreferenceLogger.uploadLocalData(preferenceLogger, context, str, saveGameBaseData, new SaveGameCallbacks.NoOpListener(), new SaveGameCallbacks.EmitterListener(emitter));
                    return;
                }
        }
    }

    @Override
    public final void subscribe(ObservableCallable.Emitter emitter) {
        switch (this.selector) {
            case 0:
                PagedList pagedList = (PagedList) this.firstCaptured;
                ModuleViewModel taskListLoader = (ModuleViewModel) this.secondCaptured;
                Intrinsics.checkNotNullParameter(taskListLoader, "this$0");
                // Stored states are deduplicated by task id, keeping the first state seen for each
                // id.
                Iterable executeList = ExecuteStateRepository.getExecuteStates();
                HashSet hashSet = new HashSet();
                ArrayList arrayList = new ArrayList();
                Iterator it = executeList.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    if (hashSet.add(((ExecuteState) next).taskId)) {
                        arrayList.add(next);
                    }
                }
                Iterable jigsawExecuteList = Collections.emptyList();
                HashSet hashSet2 = new HashSet();
                ArrayList arrayList2 = new ArrayList();
                Iterator it2 = jigsawExecuteList.iterator();
                while (it2.hasNext()) {
                    Object next2 = it2.next();
                    if (hashSet2.add(((ExecuteState) next2).taskId)) {
                        arrayList2.add(next2);
                    }
                }
                // A null paged list skips annotation and falls through to the error below.
                if (pagedList != null) {
                    Iterator it3 = pagedList.iterator();
                    while (it3.hasNext()) {
                        PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) it3.next();
                        // Tasks without a matching stored state keep these defaults: status None,
                        // time 0 and percentage 0.
                        long lastUpdateTime = 0;
                        ExecuteStatus executeStatus = ExecuteStatus.None;
                        int percentage = 0;
                        if (paintingTaskBrief.isJigsaw()) {
                            Iterator it4 = arrayList2.iterator();
                            while (it4.hasNext()) {
                                if (Intrinsics.areEqual(((ExecuteState) it4.next()).taskId, paintingTaskBrief.getId())) {
                                    throw new RuntimeException("Should not be here");
                                }
                            }
                        } else {
                            Iterator it5 = arrayList.iterator();
                            while (it5.hasNext()) {
                                ExecuteState state = (ExecuteState) it5.next();
                                if (Intrinsics.areEqual(state.taskId, paintingTaskBrief.getId())) {
                                    // The stored status string must be the name of an
                                    // ExecuteStatus constant, or valueOf throws
                                    // IllegalArgumentException.
                                    executeStatus = ExecuteStatus.valueOf(state.status);
                                    lastUpdateTime = state.updateTime;
                                    ExecuteStatus executeStatus2 = ExecuteStatus.Processing;
                                    // A percentage is worked out only for a task in progress with
                                    // at least one painted piece recorded; otherwise it stays 0.
                                    if (executeStatus == executeStatus2 && state.executedIds.length() > 0) {
                                        List pices = StringsKt.split(state.executedIds, new String[]{","});
                                        int i = state.totalCount;
                                        // A non-positive total or more pieces than the total
                                        // leaves the percentage at 0 rather than dividing or going
                                        // above 100.
                                        if (i > 0 && pices.size() <= i) {
                                            // share of painted pieces, at least 1 once painting has started
                                            int size = (pices.size() * 100) / state.totalCount;
                                            if (size == 0) {
                                                size = 1;
                                            }
                                            percentage = size;
                                        }
                                    }
                                    // Only the first state matching the task id is used.
                                    break;
                                }
                            }
                        }
                        // Jigsaw fields are reset on every task in the list, whatever its kind.
                        paintingTaskBrief.setJigsawPiecesResId(0);
                        paintingTaskBrief.setJigsawIsRotate(false);
                        paintingTaskBrief.setJigsawIsLandscape(false);
                        paintingTaskBrief.setExecuteStatus(executeStatus);
                        paintingTaskBrief.setLastUpdateTime(lastUpdateTime);
                        paintingTaskBrief.setPercentage(percentage);
                        // Version 5 marks every task with type 1; versions 1, 2, 6, 9, 10 and
                        // 10000 instead fetch each task's complete count; any other version
                        // changes neither.
                        int value = taskListLoader.version;
                        if (value == 5) {
                            paintingTaskBrief.setTaskType(1);
                        } else if (value == 1 || value == 10000 || value == 2 || value == 6 || value == 9 || value == 10) {
                            paintingTaskBrief.setCompleteCount(TaskRepository.INSTANCE.getCompleteCount(paintingTaskBrief.getId()));
                        }
                    }
                }
                // The same list object, changed in place above, is emitted on success; a null or
                // empty list is reported as an error.
                if (pagedList == null || pagedList.isEmpty()) {
                    LogUtils.emitError("list is empty", emitter);
                    return;
                } else {
                    emitter.onSuccess(pagedList);
                    return;
                }
            default:
                PuzzleEventResponse puzzleEventResponse = (PuzzleEventResponse) this.firstCaptured;
                EventRepository puzzleEventLoader = (EventRepository) this.secondCaptured;
                Intrinsics.checkNotNullParameter(puzzleEventResponse, "$eventInfo");
                Intrinsics.checkNotNullParameter(puzzleEventLoader, "this$0");
                // Same deduplication by task id as the paged-list branch, keeping the first state
                // per id.
                Iterable executeList2 = ExecuteStateRepository.getExecuteStates();
                HashSet hashSet3 = new HashSet();
                ArrayList arrayList3 = new ArrayList();
                Iterator it6 = executeList2.iterator();
                while (it6.hasNext()) {
                    Object next3 = it6.next();
                    if (hashSet3.add(((ExecuteState) next3).taskId)) {
                        arrayList3.add(next3);
                    }
                }
                Iterable jigsawExecuteList2 = Collections.emptyList();
                HashSet hashSet4 = new HashSet();
                ArrayList arrayList4 = new ArrayList();
                Iterator it7 = jigsawExecuteList2.iterator();
                while (it7.hasNext()) {
                    Object next4 = it7.next();
                    if (hashSet4.add(((ExecuteState) next4).taskId)) {
                        arrayList4.add(next4);
                    }
                }
                ArrayList<String> arrayList5 = new ArrayList<>();
                PuzzleEventInfo puzzleEventInfo = puzzleEventResponse.getPuzzleEventInfo();
                // With no event info there is no resource list, so the progress loop is skipped
                // and the response is still emitted below.
                List<PaintingTaskBrief> resList = puzzleEventInfo != null ? puzzleEventInfo.getResList() : null;
                if (resList != null) {
                    Iterator<PaintingTaskBrief> it8 = resList.iterator();
                    while (it8.hasNext()) {
                        PaintingTaskBrief next5 = it8.next();
                        ExecuteStatus executeStatus3 = ExecuteStatus.None;
                        int percentage2 = 0;
                        long lastUpdateTime2 = 0;
                        if (next5.isJigsaw()) {
                            Iterator it10 = arrayList4.iterator();
                            while (it10.hasNext()) {
                                if (Intrinsics.areEqual(((ExecuteState) it10.next()).taskId, next5.getId())) {
                                    throw new RuntimeException("Should not be here");
                                }
                            }
                        } else {
                            Iterator it11 = arrayList3.iterator();
                            while (it11.hasNext()) {
                                ExecuteState state2 = (ExecuteState) it11.next();
                                if (Intrinsics.areEqual(state2.taskId, next5.getId())) {
                                    executeStatus3 = ExecuteStatus.valueOf(state2.status);
                                    lastUpdateTime2 = state2.updateTime;
                                    ExecuteStatus executeStatus4 = ExecuteStatus.Processing;
                                    if (executeStatus3 == executeStatus4 && state2.executedIds.length() > 0) {
                                        List pices2 = StringsKt.split(state2.executedIds, new String[]{","});
                                        int i4 = state2.totalCount;
                                        if (i4 > 0 && pices2.size() <= i4) {
                                            int size2 = (pices2.size() * 100) / state2.totalCount;
                                            percentage2 = size2 == 0 ? 1 : size2;
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                        next5.setJigsawPiecesResId(0);
                        next5.setJigsawIsRotate(false);
                        next5.setJigsawIsLandscape(false);
                        next5.setExecuteStatus(executeStatus3);
                        next5.setLastUpdateTime(lastUpdateTime2);
                        next5.setPercentage(percentage2);
                        // A task at 100 percent that is still marked Processing is promoted to
                        // Done.
                        if (next5.getPercentage() == 100 && next5.getExecuteStatus() == ExecuteStatus.Processing) {
                            next5.setExecuteStatus(ExecuteStatus.Done);
                        }
                        // Any task with stored progress takes its preview images from the stored
                        // brief with the same id, if one exists.
                        if (next5.getExecuteStatus() != ExecuteStatus.None) {
                            PaintingTaskBrief g = PaintingTaskStore.findTaskBrief(next5.getId());
                            if (g != null) {
                                next5.setPreviewClean(g.getPreviewClean());
                                next5.setPreview(g.getPreview());
                                next5.setPreviewFinish(g.getPreviewFinish());
                            }
                        }
                        // Ids of finished tasks are collected so the event can record them after
                        // init.
                        if (next5.getExecuteStatus() == ExecuteStatus.Done) {
                            arrayList5.add(next5.getId());
                        }
                    }
                }
                PuzzleEventInfo puzzleEventInfo3 = puzzleEventResponse.getPuzzleEventInfo();
                String id = puzzleEventInfo3 != null ? puzzleEventInfo3.getId() : null;
                // init runs before recordTaskFinished, so the finished ids are recorded on freshly
                // initialized event state.
                if (puzzleEventInfo3 != null) {
                    puzzleEventInfo3.init();
                }
                if (puzzleEventInfo3 != null) {
                    puzzleEventInfo3.recordTaskFinished(arrayList5);
                }
                if (puzzleEventInfo3 != null && id != null) {
                    // The event info is cached by its id, replacing any earlier entry with that
                    // id.
                    PuzzleEventInfo.Companion.getPuzzleInfoMap().put(id, puzzleEventInfo3);
                }
                if (!(id == null || id.length() == 0)) {
                    // Reads back the entry just stored, since a non-empty id here can only come
                    // from the event info put above.
                    PuzzleEventInfo puzzleEventInfo4 = (PuzzleEventInfo) PuzzleEventInfo.Companion.getPuzzleInfoMap().get(id);
                    if (puzzleEventInfo4 != null) {
                        List<PaintingTaskBrief> resList2 = puzzleEventInfo4.getResList();
                        // saved task ids that are missing from the current resource list
                        ArrayList arrayList6 = new ArrayList();
                        Iterator it12 = puzzleEventInfo4.getPuzzleEventSaveInfo().getTaskIdList().iterator();
                        while (it12.hasNext()) {
                            String taskId = (String) it12.next();
                            boolean z2 = true;
                            // When the resource list is an empty collection no search is made, so
                            // every saved id counts as missing.
                            if (!(resList2 instanceof Collection) || !resList2.isEmpty()) {
                                Iterator<PaintingTaskBrief> it13 = resList2.iterator();
                                while (it13.hasNext()) {
                                    if (Intrinsics.areEqual(it13.next().getId(), taskId)) {
                                        z2 = false;
                                        break;
                                    }
                                }
                            }
                            if (z2) {
                                arrayList6.add(taskId);
                            }
                        }
                        // Execute states are read again only when saved ids are missing from the
                        // resource list.
                        if (!arrayList6.isEmpty()) {
                            Iterable executeList3 = ExecuteStateRepository.getExecuteStates();
                            HashSet hashSet5 = new HashSet();
                            ArrayList arrayList7 = new ArrayList();
                            Iterator it14 = executeList3.iterator();
                            while (it14.hasNext()) {
                                Object next6 = it14.next();
                                if (hashSet5.add(((ExecuteState) next6).taskId)) {
                                    arrayList7.add(next6);
                                }
                            }
                            Iterator it15 = arrayList6.iterator();
                            while (it15.hasNext()) {
                                String taskId2 = (String) it15.next();
                                ExecuteStatus executeStatus5 = ExecuteStatus.None;
                                long lastUpdateTime3 = 0;
                                int percentage3 = 0;
                                Iterator it16 = arrayList7.iterator();
                                while (it16.hasNext()) {
                                    ExecuteState state3 = (ExecuteState) it16.next();
                                    if (Intrinsics.areEqual(state3.taskId, taskId2)) {
                                        executeStatus5 = ExecuteStatus.valueOf(state3.status);
                                        lastUpdateTime3 = state3.updateTime;
                                        ExecuteStatus executeStatus6 = ExecuteStatus.Processing;
                                        if (executeStatus5 == executeStatus6 && state3.executedIds.length() > 0) {
                                            List pices3 = StringsKt.split(state3.executedIds, new String[]{","});
                                            int i5 = state3.totalCount;
                                            if (i5 > 0 && pices3.size() <= i5) {
                                                int size3 = (pices3.size() * 100) / state3.totalCount;
                                                if (size3 == 0) {
                                                    size3 = 1;
                                                }
                                                percentage3 = size3;
                                            }
                                        }
                                        break;
                                    }
                                }
                                // A missing task's position in the saved id list selects the
                                // resource list entry it is written into.
                                int indexOf = puzzleEventInfo4.getPuzzleEventSaveInfo().getTaskIdList().indexOf(taskId2);
                                ExecuteStatus executeStatus7 = ExecuteStatus.Processing;
                                // Only tasks in progress with a non-zero percentage, or Done, are
                                // restored, and only when the saved position lies inside the
                                // resource list; for example with saved ids [t1, t2, t3] and t2
                                // missing and Done, the entry at index 1 takes id t2.
                                if (((executeStatus5 == executeStatus7 && percentage3 != 0) || executeStatus5 == ExecuteStatus.Done) && indexOf != -1 && indexOf >= 0 && indexOf < resList2.size()) {
                                    PaintingTaskBrief paintingTaskBrief2 = resList2.get(indexOf);
                                    // The entry's own id is overwritten with the saved id, so it
                                    // now stands for the restored task.
                                    paintingTaskBrief2.setId(taskId2);
                                    paintingTaskBrief2.setExecuteStatus(executeStatus5);
                                    paintingTaskBrief2.setLastUpdateTime(lastUpdateTime3);
                                    paintingTaskBrief2.setPercentage(percentage3);
                                    if (paintingTaskBrief2.getPercentage() == 100 && paintingTaskBrief2.getExecuteStatus() == executeStatus7) {
                                        paintingTaskBrief2.setExecuteStatus(ExecuteStatus.Done);
                                    }
                                    if (paintingTaskBrief2.getExecuteStatus() != ExecuteStatus.None) {
                                        PaintingTaskBrief g2 = PaintingTaskStore.findTaskBrief(paintingTaskBrief2.getId());
                                        if (g2 != null) {
                                            paintingTaskBrief2.setPreviewClean(g2.getPreviewClean());
                                            paintingTaskBrief2.setPreview(g2.getPreview());
                                            paintingTaskBrief2.setPreviewFinish(g2.getPreviewFinish());
                                        }
                                    }
                                }
                            }
                            // The entries were changed in place, so this stores the same list
                            // object back on the event info.
                            puzzleEventInfo4.setResList(resList2);
                        }
                    }
                }
                // The response is emitted as success on every path through this branch that does
                // not throw, including when event info is missing.
                emitter.onSuccess(puzzleEventResponse);
                return;
        }
    }

    @Override
    public final void a(Object obj) {
        switch (this.selector) {
            case 0:
                com.applovin.impl.r0.U((com.applovin.impl.s0.a) this.firstCaptured, (com.applovin.impl.n5) this.secondCaptured, (com.applovin.impl.s0) obj);
                return;
            default:
                com.applovin.impl.r0.g0((com.applovin.impl.s0.a) this.firstCaptured, (com.applovin.impl.bf) this.secondCaptured, (com.applovin.impl.s0) obj);
                return;
        }
    }

    @Override
    public final void accept(Object obj) {
        LinearParser.c((Linear.Builder) this.firstCaptured, (List) this.secondCaptured, (ParseResult) obj);
    }
}
