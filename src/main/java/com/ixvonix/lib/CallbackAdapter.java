/*
 * Serves as one object behind many single-method callback interfaces. Each interface method casts
 * target to the type it needs and forwards the call. Where one interface serves several uses, kind
 * picks the branch. The creator must pair kind and target to match, because a mismatch fails with
 * ClassCastException when the callback fires. The largest path is subscribe: it sorts and
 * annotates a module list with stored task states, emits once, then fills in completion counts
 * before completing.
 */
package com.ixvonix.lib;

import android.content.ClipData;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.arch.core.util.Function;
import androidx.core.util.Predicate;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amazon.aps.ads.activity.ApsInterstitialActivity;
import com.amazon.device.ads.DTBAdMRAIDController;
import com.amazon.device.ads.DTBAdView;
import com.amazon.device.ads.DTBMRAIDCloseButtonListener;
import com.amazon.device.ads.DtbOmSdkSessionManager;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose;
import com.renlarix.sdk.omid.viewtree.ViewTreeInspector;
import com.renlarix.sdk.vast.VastAdRenderer;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.fragment.ContentFragment;
import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.database.entity.TaskGroup;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.ModuleList;
import com.norsalix.art.model.PaintingTaskBrief;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;
import com.norsalix.art.activity.fragment.ModuleFragment;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import com.smaato.sdk.core.network.Request;
import com.vungle.ads.internal.platform.AndroidPlatform;

import io.bidmachine.media3.common.MediaMetadata;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;

import java.io.File;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import net.pubnative.lite.sdk.db.DBManager;
import net.pubnative.lite.sdk.db.OnDatabaseResetListener;
import net.pubnative.lite.sdk.prefs.SessionImpressionPrefs;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

public final class CallbackAdapter implements Predicate, DTBMRAIDCloseButtonListener, Function, Synchronizer.CriticalSection,
        ImageAssetDelegate, Continuation, ViewTreeInspector.ObstructionsChangeListener, OnSuccessListener,
        SwipeRefreshLayout.OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnRefreshListener, ObservableOnSubscribe,
        Request.Body, ListenerSet.Event, OnDatabaseResetListener, EventListener.Factory {

    /**
     * Selects the branch in onRefresh, invoke, onSuccess and onDatabaseReset; the other methods
     * ignore it.
     */
    public final int kind;

    /**
     * The receiver of every forwarded call, whose expected type depends on the method and, for
     * some methods, on kind.
     */
    public final Object target;

    public CallbackAdapter(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    /**
     * Pull-to-refresh for the user-content list: it marks the fragment as refreshing, asks its
     * view model to refresh, and reports a refresh event.
     */
    @Override
    public final void onRefresh(RefreshLayout layout) {
        com.norsalix.art.activity.fragment.UgcListFragment fragment =
                (com.norsalix.art.activity.fragment.UgcListFragment) this.target;
        fragment.refreshing = true;
        // A view model not yet set ends the call with an exception before anything is refreshed or
        // reported.
        if (fragment.ugcListViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ugcListViewModel");
            throw null;
        }
        fragment.ugcListViewModel.refresh();
        EventTrackerHolder.Reporter.reportSimpleEvent("NoData_Refresh_onCreate");
    }

    /**
     * Runs once per subscription and does all its work synchronously before onComplete.
     */
    @Override
    public final void subscribe(ObservableEmitter emitter) {
        ModuleList moduleList = (ModuleList) this.target;
        List<com.norsalix.art.model.Module> modulesList = moduleList.getModulesList();
        // Modules are reordered by ModulePriorityComparator first, so both passes below and any
        // observer see them in priority order.
        moduleList.setModulesList(CollectionsKt.sortWith(new ModulePriorityComparator(), modulesList));
        for (com.norsalix.art.model.Module module : moduleList.getModulesList()) {
            // Every item of a type-5 module gets task type 1.
            if (module.getModuleType() == 5) {
                Iterator<PaintingTaskBrief> iterator = module.getItems().iterator();
                while (iterator.hasNext()) {
                    iterator.next().setTaskType(1);
                }
            }
        }
        // Keep only the first stored state of each task
        List<ExecuteState> storedStates = ExecuteStateRepository.getExecuteStates();
        HashSet<Object> seenIds = new HashSet<>();
        ArrayList<ExecuteState> uniqueStates = new ArrayList<>();
        for (ExecuteState state : storedStates) {
            // HashSet.add returns false for an id already seen, so the first stored state of a
            // task wins: states A(done), A(started), B give A(done), B.
            if (seenIds.add(state.taskId)) {
                uniqueStates.add(state);
            }
        }
        List<ExecuteState> emptyStates = Collections.emptyList();
        HashSet<Object> seenFallbackIds = new HashSet<>();
        ArrayList<ExecuteState> fallbackStates = new ArrayList<>();
        for (ExecuteState state : emptyStates) {
            if (seenFallbackIds.add(state.taskId)) {
                fallbackStates.add(state);
            }
        }
        // With no stored states, nothing is merged, but the list is still emitted and counts filled in.
        {
            for (com.norsalix.art.model.Module module : moduleList.getModulesList()) {
                for (PaintingTaskBrief brief : module.getItems()) {
                    // Items in modules of types 1, 10000 and 2 take no stored state; all other
                    // items copy status and update time from the first state with a matching id
                    // and otherwise stay unchanged.
                    if (module.getModuleType() != 1 && module.getModuleType() != 10000 && module.getModuleType() != 2) {
                        if (AppConfig.isStateSyncDisabled()) {
                            for (ExecuteState state : fallbackStates) {
                                if (Intrinsics.areEqual(brief.getId(), state.taskId)) {
                                    brief.setExecuteStatus(ExecuteStatus.valueOf(state.status));
                                    brief.setLastUpdateTime(state.updateTime);
                                    break;
                                }
                            }
                            continue;
                        }
                        for (ExecuteState state : uniqueStates) {
                            if (Intrinsics.areEqual(brief.getId(), state.taskId)) {
                                brief.setExecuteStatus(ExecuteStatus.valueOf(state.status));
                                brief.setLastUpdateTime(state.updateTime);
                                break;
                            }
                        }
                        continue;
                    }
                    // This -1 only lasts until the second pass, which sets a real count for these
                    // three module types.
                    brief.setCompleteCount(-1);
                }
            }
            // At this emit, states are merged but counts are not: items of types 1, 10000 and 2
            // still hold -1.
            emitter.onNext("");
            for (com.norsalix.art.model.Module module : moduleList.getModulesList()) {
                for (PaintingTaskBrief brief : module.getItems()) {
                    // Types 1, 10000, 2, 6 and 9 take their count from TaskRepository; type 10
                    // counts finished group tasks; every other type keeps the count it already
                    // had.
                    if (module.getModuleType() != 1 && module.getModuleType() != 10000 && module.getModuleType() != 2
                            && module.getModuleType() != 6 && module.getModuleType() != 9) {
                        if (module.getModuleType() == 10) {
                            String id = brief.getId();
                            TaskGroup group = com.norsalix.art.database.AppDatabase.getInstance().taskGroupDao().findById(id);
                            int completed = 0;
                            // A group id with no stored group gives a count of 0.
                            if (group != null) {
                                // With state sync disabled, a found group aborts the subscription
                                // with an exception.
                                if (AppConfig.isStateSyncDisabled()) {
                                    throw new RuntimeException("Should not be here");
                                }
                                // Each Done state is checked against every task id of the group.
                                // Example: ids a, b, c and Done states for a and c give 2. An id
                                // listed twice, or finished twice, counts each time.
                                for (ExecuteState state : (List<ExecuteState>) ExecuteStateRepository
                                        .getByStatus(ExecuteStatus.Done)) {
                                    for (String taskId : (List<String>) group.getTaskIds()) {
                                        if (Intrinsics.areEqual(state.taskId, taskId)) {
                                            completed++;
                                        }
                                    }
                                }
                            }
                            brief.setCompleteCount(completed);
                        }
                        continue;
                    }
                    brief.setCompleteCount(TaskRepository.INSTANCE.getCompleteCount(brief.getId()));
                }
            }
        }
        // onComplete is sent only while the downstream is still subscribed.
        if (!emitter.isDisposed()) {
            try {
                emitter.onComplete();
            } finally {
            }
        }
    }

    /**
     * The target is a folder path joined to the file name with no separator added, so it must end
     * with one. BitmapFactory.decodeFile returns null when the file cannot be decoded.
     */
    @Override
    public final Bitmap fetchBitmap(LottieImageAsset item) {
        String imageFolder = (String) this.target;
        return BitmapFactory.decodeFile(imageFolder + item.getFileName());
    }

    /**
     * Clears the uploader's stored metrics and returns null, as the critical section needs no
     * result.
     */
    @Override
    public final Object execute() {
        ((ReportUploader) this.target).metricsStore.resetMetrics();
        return null;
    }

    /**
     * Returns true once the report is enqueued, whether or not its local file could be deleted,
     * since a failed delete is only logged. Returns false with a warning when the task failed.
     */
    @Override
    public final Object then(Task task) {
        boolean sent;
        if (task.isSuccessful()) {
            SentReport result = (SentReport) task.getResult();
            CrashLog logger = CrashLog.logger;
            logger.debug(StringBuilders.create("Crashlytics report successfully enqueued to DataTransport: ")
                    .append(result.getSessionId()).toString());
            File file = result.getFile();
            if (file.delete()) {
                logger.debug(StringBuilders.create("Deleted report file: ").append(file.getPath()).toString());
            } else {
                logger.warn(StringBuilders.create("Crashlytics could not delete report file: ").append(file.getPath())
                        .toString(), null);
            }
            sent = true;
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                    task.getException());
            sent = false;
        }
        return sent;
    }

    @Override
    public final void useCustomButtonUpdated() {
        ApsInterstitialActivity activity = (ApsInterstitialActivity) this.target;
        // The UI update is posted to the main thread before, and apart from, the obstruction work
        // below.
        new Handler(Looper.getMainLooper()).post(new UiRunnable(activity, 3));
        try {
            // The close indicator is registered only when activity.c() is false. A null at any
            // link of the reference, view, controller or session chain skips it without error.
            if (!activity.c()) {
                Reference adViewRef = activity.c;
                if (adViewRef != null) {
                    DTBAdView view = (InterstitialAdView) adViewRef.get();
                    if (view != null) {
                        DTBAdMRAIDController controller = view.getController();
                        if (controller != null) {
                            DtbOmSdkSessionManager dtbOmSdkSessionManager = controller.getDtbOmSdkSessionManager();
                            if (dtbOmSdkSessionManager != null) {
                                dtbOmSdkSessionManager.addFriendlyObstruction(
                                        activity.findViewById(AdViewIds.mraid_close_indicator),
                                        FriendlyObstructionPurpose.CLOSE_AD);
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            AdLog.log(1, 1, " OMSDK : Unable to add close icon as friendly obstruction on geometry change", e);
        }
    }

    /**
     * The no-argument refresh for four screens by kind (10 to 13), with a content fragment for any
     * other kind.
     */
    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 10:
                {
                    ModuleDetailActivity activity = (ModuleDetailActivity) this.target;
                    activity.setRefreshing(true);
                    activity.reloadTasks();
                    EventTrackerHolder.Reporter.reportSimpleEvent("NoData_Refresh_onCreate");
                    return;
                }
            case 11:
                {
                    com.norsalix.art.activity.fragment.DailyListFragment fragment =
                            (com.norsalix.art.activity.fragment.DailyListFragment) this.target;
                    fragment.refreshing = true;
                    // The view model is only checked, not used: the reload goes through
                    // DailyRepository.refresh(true).
                    if (fragment.dailyListViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dailyListViewModel");
                        throw null;
                    }
                    DailyRepository.refresh(true);
                    EventTrackerHolder.Reporter.reportSimpleEvent("NoData_Refresh_onCreate");
                    return;
                }
            case 12:
                {
                    com.norsalix.art.activity.fragment.ModelListFragment fragment =
                            (com.norsalix.art.activity.fragment.ModelListFragment) this.target;
                    fragment.refreshing = true;
                    ListModel model = fragment.model;
                    if (model == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("model");
                        throw null;
                    }
                    model.load(false);
                    EventTrackerHolder.Reporter.reportSimpleEvent("NoData_Refresh_onCreate");
                    return;
                }
            case 13:
                {
                    ModuleFragment fragment =
                            (ModuleFragment) this.target;
                    fragment.setRefreshing(true);
                    if (fragment.moduleListViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("moduleListViewModel");
                        throw null;
                    }
                    // As in kind 11, the view model is checked but the refresh is asked of the
                    // repository singleton.
                    ModuleRepository.Companion.getInstance().refresh(true);
                    EventTrackerHolder.Reporter.reportSimpleEvent("NoData_Refresh_onCreate");
                    return;
                }
            default:
                {
                    // Unlike the other kinds, this branch sets no refreshing flag and reports no
                    // event. It resets the adapter if present, reloads, and invalidates the task
                    // repository.
                    ContentFragment fragment = (ContentFragment) this.target;
                    ContentAdapter adapter = fragment.adapter;
                    if (adapter != null) {
                        adapter.reset();
                    }
                    fragment.reload();
                    TaskRepository.INSTANCE.invalidate();
                    return;
                }
        }
    }

    /**
     * Delivers one player event to the listener passed as o: kind 5 passes the playback state,
     * kind 6 does nothing, and kind 20 and any other kind hand target and listener to static
     * helpers.
     */
    @Override
    public final void invoke(Object o) {
        switch (this.kind) {
            case 5:
                {
                    PlayerPlaybackInfo snapshot = (PlayerPlaybackInfo) this.target;
                    PlayerEventSource.Listener listener = (PlayerEventSource.Listener) o;
                    listener.onPlaybackStateChanged(snapshot.playbackState);
                    return;
                }
            case 6:
                return;
            case 20:
                io.bidmachine.media3.exoplayer.a.A((PlayerPlaybackInfo) this.target, (Player.Listener) o);
                return;
            default:
                io.bidmachine.media3.exoplayer.a.v((MediaMetadata) this.target, (Player.Listener) o);
                return;
        }
    }

    /**
     * Kind 9 passes the result to a Function1 target. Any other kind passes the platform target
     * and the result, cast to AppSetIdInfo, to AndroidPlatform.b.
     */
    @Override
    public final void onSuccess(Object o) {
        switch (this.kind) {
            case 9:
                ((Function1) this.target).invoke(o);
                return;
            default:
                AndroidPlatform.b((AndroidPlatform) this.target, (AppSetIdInfo) o);
                return;
        }
    }

    @Override
    public final Object apply(Object var1) {
        return com.applovin.impl.sdk.ad.b.y((com.applovin.impl.sdk.ad.b) this.target, (com.applovin.impl.tl) var1);
    }

    /**
     * Every call gets the same listener instance, whatever the Call.
     */
    @Override
    public final EventListener create(Call call) {
        return (EventListener) this.target;
    }

    @Override
    public final void onChanged(List var1) {
        VastAdRenderer.f((VastAdRenderer) this.target, var1);
    }

    @Override
    public final void onDatabaseReset() {
        // Kind 22 clears a database table; any other kind clears stored preferences.
        switch (this.kind) {
            case 22:
                ((DBManager) this.target).nukeTable();
                return;
            default:
                ((SessionImpressionPrefs) this.target).nukePrefs();
                return;
        }
    }

    /**
     * The argument must be a ClipData.Item, or the cast throws before the wrapped predicate runs.
     */
    @Override
    public final boolean test(Object var1) {
        return ((java.util.function.Predicate) this.target).test((ClipData.Item) var1);
    }

    /**
     * The request body is the byte array held as target, written to the stream by Request.a.
     */
    @Override
    public final void writeTo(OutputStream var1) {
        Request.a(var1, (byte[]) this.target);
    }
}
