/*
 * Adapts one object to many listener and callback interfaces from the app and bundled ad and media
 * SDKs: each instance holds a target and an integer kind, and every callback casts target, and
 * often its argument, to the type it expects. Most callbacks hand these to a static method; the
 * rest work inline, saving finished event groups, playing or downloading a task's animation,
 * merging badge progress into a shared cache, filtering an event list, relaying a Task's outcome
 * and refreshing the daily detail screen. Where one interface serves several callbacks, kind picks
 * the branch.
 */
package com.ixvonix.lib

import android.database.Cursor
import android.text.TextUtils

import androidx.arch.core.util.Function
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.renlarix.sdk.ad.rendering.ExtendedController
import com.renlarix.sdk.mraid.MraidAdRenderer
import com.norsalix.art.activity.DailyDetailActivity
import com.norsalix.art.activity.ModuleEventFinishActivity
import com.norsalix.art.database.AppDatabase
import com.norsalix.art.database.entity.ExecuteState
import com.norsalix.art.database.entity.Gift
import com.norsalix.art.model.BadgeEventInfo
import com.norsalix.art.model.BadgeEventResponse
import com.norsalix.art.model.Event
import com.norsalix.art.model.EventAllItemList
import com.norsalix.art.model.EventState
import com.norsalix.art.model.EventType
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.smaato.sdk.core.appconfigcheck.AppConfigChecker
import com.smaato.sdk.core.util.fi.Predicate

import io.bidmachine.AdProcessCallback
import io.bidmachine.Executable
import io.bidmachine.media3.common.MediaMetadata
import io.bidmachine.media3.common.Metadata
import io.bidmachine.media3.common.Player
import io.bidmachine.media3.common.SimpleBasePlayer
import io.bidmachine.media3.common.TrackSelectionParameters
import io.bidmachine.media3.common.util.ListenerSet
import io.bidmachine.media3.datasource.cache.CacheWriter
import io.bidmachine.media3.exoplayer.offline.DownloadManager
import io.bidmachine.media3.exoplayer.offline.ProgressiveDownloader
import io.bidmachine.media3.exoplayer.scheduler.RequirementsWatcher
import io.bidmachine.utils.BMError

import java.util.Collections
import java.util.Objects

import kotlin.random.Random

import net.pubnative.lite.sdk.contentinfo.AdFeedbackActivity
import net.pubnative.lite.sdk.interstitial.activity.VastInterstitialActivity
import net.pubnative.lite.sdk.mraid.MRAIDView
import net.pubnative.lite.sdk.rewarded.activity.VastRewardedActivity
import net.pubnative.lite.sdk.vpaid.BackButtonClickabilityListener
import net.pubnative.lite.sdk.vpaid.CloseButtonListener

/**
 * target is never null-checked or type-checked up front; a dispatcher built with the wrong target
 * type fails with ClassCastException only when the callback fires. kind is read only by apply,
 * invoke and the two subscribe methods, so every other callback ignores it.
 */
class CallbackDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : RequirementsWatcher.Listener,
    CacheWriter.ProgressListener,
    MRAIDView.OnExpandCreativeFailListener,
    BackButtonClickabilityListener,
    CloseButtonListener,
    com.scwang.smart.refresh.layout.listener.OnRefreshListener,
    Function<Any?, Any?>,
    Executable<Any?>,
    ListenerRegistrar,
    ListenerSet.Event<Any?>,
    io.reactivex.CompletableOnSubscribe,
    io.reactivex.SingleOnSubscribe<Any?>,
    Continuation<Any?, Any?>,
    Predicate<Any?>,
    EventStore.CursorFunction,
    SwipeRefreshLayout.OnRefreshListener,
    ExtendedController.AdCloseListener,
    androidx.lifecycle.Observer<Any?> {

    // RequirementsWatcher.Listener
    override fun onRequirementsStateChanged(requirementsWatcher: RequirementsWatcher, notMetRequirements: Int) {
        DownloadManager.b(
            target as DownloadManager,
            requirementsWatcher,
            notMetRequirements,
        )
    }

    // CacheWriter.ProgressListener
    override fun onProgress(contentLength: Long, bytesCached: Long, newBytesCached: Long) {
        ProgressiveDownloader.a(
            target as ProgressiveDownloader,
            contentLength,
            bytesCached,
            newBytesCached,
        )
    }

    // MRAIDView.OnExpandCreativeFailListener
    override fun onExpandFailed() {
        AdFeedbackActivity.a(target as AdFeedbackActivity)
    }

    // BackButtonClickabilityListener
    override fun onBackButtonClickable() {
        VastRewardedActivity.d(target as VastRewardedActivity)
    }

    // CloseButtonListener
    override fun onCloseButtonVisible() {
        VastInterstitialActivity.d(target as VastInterstitialActivity)
    }

    // LibraryRefreshListener
    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        val fragment = target as com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment
        val activity = fragment.activity
        // An activity is needed as the load context; while the fragment is detached the refresh
        // request is dropped.
        if (activity != null) {
            // throws if the view model has not been initialized yet
            fragment.libraryTaskListViewModel
            LibraryTaskRepository.instance.load(activity, true, false)
        }
    }

    // Function
    override fun apply(t: Any?): Any? =
        when (kind) {
            0 -> com.applovin.impl.sdk.ad.b.V(target as com.applovin.impl.sdk.ad.b, t as com.applovin.impl.tl)

            else -> {
                // Every kind other than 0 lands here. moveToNext starts before the first row, so
                // an empty cursor records nothing; otherwise each row is read as an int in column
                // 0 and a string in column 1 and logged as dropped with reason MESSAGE_TOO_OLD,
                // and the function returns null.
                val store = target as EventStore
                val cursor = t as Cursor
                while (cursor.moveToNext()) {
                    store.recordEventDropped(
                        cursor.getInt(0),
                        DroppedEventLog.Reason.MESSAGE_TOO_OLD,
                        cursor.getString(1)
                    )
                }
                null
            }
        }

    // Executable
    override fun execute(t: Any?) {
        io.bidmachine.a.d.b(target as BMError, t as AdProcessCallback)
    }

    // ListenerRegistrar
    override fun registerListener(listener: RegistrationListener) {
        val registrar = target as DelegatingRegistrar
        // The delegate check, the pending add and the forward run under the registrar's monitor,
        // so other code locking the same object cannot swap the delegate between them.
        synchronized(registrar) {
            // listeners added before the real delegate exists are kept for later
            if (registrar.delegate is EmptyRegistrar) {
                registrar.pendingListeners.add(listener)
            }
            // The listener is forwarded in both cases, so while the delegate is still the
            // EmptyRegistrar it is both queued and passed to it.
            registrar.delegate.registerListener(listener)
        }
    }

    // ListenerSet.Event
    override fun invoke(listener: Any?) {
        // Kinds 3, 4 and 5 call PlayerEventSource.Listener with a value taken from target; kinds
        // 15, 16 and 17 forward to static SDK methods; every other kind casts target to Metadata.
        when (kind) {
            3 -> {
                val playbackInfo = target as PlayerPlaybackInfo
                (listener as PlayerEventSource.Listener).onPlaybackParametersChanged(playbackInfo.playbackParameters)
            }
            4 -> {
                val mediaMetadata = target as PlayerMediaMetadata
                (listener as PlayerEventSource.Listener).onMediaMetadataChanged(mediaMetadata)
            }
            5 -> {
                val parameters = target as TrackSelectionSettings
                (listener as PlayerEventSource.Listener).onTrackSelectionParametersChanged(parameters)
            }
            15 -> SimpleBasePlayer.o(target as MediaMetadata, listener as Player.Listener)
            16 -> io.bidmachine.media3.exoplayer.a.j(target as PlayerPlaybackInfo, listener as Player.Listener)
            17 -> io.bidmachine.media3.exoplayer.a.o(target as TrackSelectionParameters, listener as Player.Listener)
            else -> io.bidmachine.media3.exoplayer.a.c.h(target as Metadata, listener as Player.Listener)
        }
    }

    // CompletableTaskSource
    override fun subscribe(result: io.reactivex.CompletableEmitter) {
        when (kind) {
            10 -> {
                val activity = target as ModuleEventFinishActivity
                val model = activity.model
                // Indexes stored for the event are merged with the positions of groups now flagged
                // finished; the set drops repeats and keeps insertion order, so stored {0, 2} plus
                // a finished group 1 saves "0, 2, 1".
                val finishedGroups = TaskDataStore.getFinishedGroupIndexes(model.eventId).toMutableSet()
                model.eventLiveData.value?.data?.groupList?.forEachIndexed { index, group ->
                    if (group.isFinished) {
                        finishedGroups.add(index)
                    }
                }
                val id = model.eventId
                val record = AppDatabase.getInstance().moduleEventDao().getById(id)
                // With no saved row for the event nothing is written, yet the completable still
                // completes.
                if (record != null) {
                    record.finishedGroups = finishedGroups.joinToString()
                    AppDatabase.getInstance().moduleEventDao().update(record)
                }
                result.onComplete()
            }

            else -> {
                val resource = target as PaintingTaskResource
                // Every kind other than 10 lands here; the resource's own brief is used first and
                // the store lookup by taskId only when it is null.
                val brief = resource.taskBrief ?: PaintingTaskStore.findTaskBrief(resource.taskId)
                if (brief == null) {
                    // When the subscriber has already disposed, neither the error nor the crash
                    // report is sent.
                    if (!result.isDisposed) {
                        result.onError(Throwable("Invalid data"))
                        val exception = RuntimeException("handleTaskAnim invalid data: task is null")
                        val manager = FirebaseRemoteConfigManager.getInstance()
                        val defaultRatio = manager.defaults["non_fatal_report_ratio"] as Long
                        val ratio = manager.getLong("non_fatal_report_ratio", defaultRatio)
                        // Same sampling as AdSystemReporter.reportNonFatal: a ratio of 0 or less
                        // counts as 100, and a ratio of 40 reports roughly 40 of every 100 misses.
                        if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                            FirebaseCrashlytics.getInstance().recordException(exception)
                        }
                    }
                } else if (FileUtils.exists(PaintingTask.getAnimZipPath(resource.context, resource.taskId))) {
                    resource.prepareAnim()
                    resource.playAnim()
                } else if (!TextUtils.isEmpty(brief.animUrl)) {
                    DebugLog.logDebug("PaintingTaskResource", "downloadTaskAnimFile")
                    // The brief is resolved again instead of reusing brief; if both lookups now
                    // give null the method returns without downloading.
                    val downloadBrief = resource.taskBrief
                        ?: PaintingTaskStore.findTaskBrief(resource.taskId)
                        ?: return
                    val animUrl = downloadBrief.animUrl
                    if (animUrl != null) {
                        val animZipPath = PaintingTask.getAnimZipPath(resource.context, resource.taskId)
                        // The time taken just before the download starts is handed to the callback
                        // together with the resource.
                        val startTime = System.currentTimeMillis()
                        AnimFileDownloader.download(
                            resource.taskId,
                            animUrl,
                            animZipPath,
                            AnimDownloadCallback(startTime, resource)
                        )
                    }
                }
            }
        }
    }

    // SingleTaskSource
    override fun subscribe(result: io.reactivex.SingleEmitter<Any?>) {
        when (kind) {
            // Kind 0: target is the id string; the gift is stamped with the current time and the
            // value returned by the DAO insert is emitted.
            0 -> {
                val id = target as String
                val gift = Gift(id, System.currentTimeMillis())
                val insertedId = AppDatabase.getInstance().giftDao().insert(gift)
                result.onSuccess(insertedId)
            }

            1 -> {
                val response = target as BadgeEventResponse
                // distinctBy keeps only the first state seen for each taskId, so later duplicates
                // are ignored when matching briefs.
                val executeStates = ExecuteStateRepository.getExecuteStates().distinctBy { it.taskId }
                val emptyStates: List<ExecuteState> = Collections.emptyList()
                val jigsawStates = emptyStates.distinctBy { it.taskId }
                response.badgeEventInfo?.resList?.forEach { brief ->
                    var status = ExecuteStatus.None
                    var lastUpdateTime = 0L
                    var percentage = 0
                    // A brief starts at None, time 0 and 0 percent, and keeps those values unless
                    // a non-jigsaw state with its id is found.
                    if (!brief.isJigsaw) {
                        val state = executeStates.firstOrNull { it.taskId == brief.id }
                        if (state != null) {
                            // valueOf throws IllegalArgumentException when the stored status
                            // string is not an ExecuteStatus name.
                            status = ExecuteStatus.valueOf(state.status)
                            lastUpdateTime = state.updateTime
                            // The emptiness check matters because splitting an empty string yields
                            // one empty element, which would count as one area.
                            if (status == ExecuteStatus.Processing && state.executedIds.isNotEmpty()) {
                                val areas = state.executedIds.split(",")
                                if (state.totalCount > 0 && areas.size <= state.totalCount) {
                                    // Integer division: 3 areas of 4 give 75, while 3 of 400 give
                                    // 0 and then show as 1; more areas than totalCount, or a
                                    // totalCount of 0, leave 0.
                                    percentage = areas.size * 100 / state.totalCount
                                    // a started task never shows 0 %
                                    if (percentage == 0) {
                                        percentage = 1
                                    }
                                }
                            }
                        }
                    } else {
                        for (state in jigsawStates) {
                            if (state.taskId == brief.id) {
                                throw RuntimeException("Should not be here")
                            }
                        }
                    }
                    // Every brief's jigsaw fields are reset to 0 and false here, jigsaw or not,
                    // before its progress is set.
                    brief.jigsawPiecesResId = 0
                    brief.jigsawIsRotate = false
                    brief.jigsawIsLandscape = false
                    brief.executeStatus = status
                    brief.lastUpdateTime = lastUpdateTime
                    brief.percentage = percentage
                }

                // Without an info object or id the shared cache is left alone. For a cached id,
                // the cached briefs take progress fields from the response brief with the same id;
                // briefs only in the response are not added, and the cached object stays. An
                // uncached id stores the response's info after init().
                val badgeEventInfo = response.badgeEventInfo
                val id = badgeEventInfo?.id
                if (badgeEventInfo != null && id != null) {
                    if (BadgeEventInfo.badgeInfoMap.containsKey(id)) {
                        val info = BadgeEventInfo.badgeInfoMap[id]
                        if (info != null) {
                            for (brief in info.resList) {
                                val updated = badgeEventInfo.resList.firstOrNull { brief.id == it.id }
                                if (updated != null) {
                                    brief.jigsawPiecesResId = updated.jigsawPiecesResId
                                    brief.jigsawIsRotate = updated.jigsawIsRotate
                                    brief.jigsawIsLandscape = updated.jigsawIsLandscape
                                    brief.executeStatus = updated.executeStatus
                                    brief.lastUpdateTime = updated.lastUpdateTime
                                    brief.percentage = updated.percentage
                                }
                            }
                        }
                    } else {
                        val badgeInfoMap = BadgeEventInfo.badgeInfoMap
                        badgeEventInfo.init()
                        badgeInfoMap[id] = badgeEventInfo
                    }
                }
                // The response is emitted whether or not the cache was touched.
                result.onSuccess(response)
            }

            else -> {
                // Any other kind: target is an event list; an empty one ends the single in error
                // through LogUtils.emitError.
                val list = target as EventAllItemList
                if (list.eventItemList.isEmpty()) {
                    LogUtils.emitError("list is empty", result)
                } else {
                    // Only card, badge and puzzle events are kept, then those not yet started are
                    // dropped, then those whose id matches a key in Event.deprecatedEventList.
                    val typedItems = list.eventItemList.filter {
                        val type = it.type
                        type == EventType.CARD.type
                            || type == EventType.BADGE.type
                            || type == EventType.PUZZLE.type
                    }
                    val startedItems = typedItems.filter { it.eventState != EventState.NOT_START }
                    val activeItems = startedItems.filter { item ->
                        val deprecatedEventList = Event.deprecatedEventList
                        !deprecatedEventList.any { it.key == item.id }
                    }
                    // The filtered, sorted list replaces the list on target, and that same object
                    // is emitted.
                    list.eventItemList = CollectionsKt.sortWith(EventItemComparator(), activeItems)
                    result.onSuccess(list)
                }
            }
        }
    }

    // Predicate
    override fun test(t: Any?): Boolean = AppConfigChecker.a(target as AppConfigChecker, t as String)

    // Continuation
    override fun then(task: Task<Any?>): Any? {
        // Relays the finished task's outcome into the TaskCompletionSource; trySetResult and
        // trySetException return false instead of throwing when the source is already complete, so
        // the first outcome stays. The continuation's own result is always null.
        val source = target as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            source.trySetResult(task.result)
        } else {
            val exception = task.exception
            // A task that is not successful yet has no exception, such as a cancelled one, makes
            // this throw NullPointerException.
            Objects.requireNonNull(exception)
            source.trySetException(exception!!)
        }
        return null
    }

    // ExtendedController.AdCloseListener
    override fun onAdClosed() =
        MraidAdRenderer.f(target as MraidAdRenderer)

    // Observer: the task list of a DailyDetailActivity (kind 1), a Resource of the card's briefs.
    override fun onChanged(value: Any?) {
        val activity = target as DailyDetailActivity
        val resource = value as Resource<*>?
        DebugLog.logDebug(
            "DailyDetailActivity",
            "onChange, status: ${resource?.status}, message: ${resource?.message}, data: ${(resource?.data as List<*>?)?.size}"
        )
        // The debug line above is written even for a null resource; nothing else happens then.
        if (resource == null) return
        when (resource.status) {
            ResourceStatus2.SUCCESS -> {
                // A success without data shows an empty list.
                @Suppress("UNCHECKED_CAST")
                val tasks = resource.data as List<PaintingTaskBrief>?
                activity.paintingTaskAdapter.submitTasks(tasks ?: emptyList())
                activity.updateEmptyState()
            }
            ResourceStatus2.LOADING -> {
                // The spinner shows only while nothing is listed; a reload keeps the current list
                // on screen.
                if (activity.paintingTaskAdapter.itemCount == 0) {
                    activity.loadingView.visibility = android.view.View.VISIBLE
                }
            }
            // A resource without a status changes nothing on screen.
            null -> { }
            // An error keeps what is listed; with nothing listed the empty view offers a refresh.
            else -> activity.updateEmptyState()
        }
    }

    // SwipeRefreshLayout.OnRefreshListener
    override fun onRefresh() {
        val activity = target as DailyDetailActivity
        // The flag is set before loadData is called, and the analytics event is reported on every
        // swipe, after the reload has been requested.
        activity.isRefreshing = true
        activity.model.loadData()

        EventTrackerHolder.Reporter.reportSimpleEvent("NoData_Refresh_onCreate")
    }
}
