/*
 * Loads pages of painting task briefs for one list key into a forward-only paged list, either from
 * the network through RequestManager or, for the "Offline" key, from task folders on disk. Each
 * fetched page goes through processTasks, which attaches an execute status to each brief and then
 * filters and reorders the list. When enabled, the loaders then insert placeholder briefs of
 * taskType 3 at computed positions, and loadInitial may also insert one taskType 5 transfer brief.
 * Progress goes out through loadState, while loadParams carries the last loaded page key between
 * loadAfter and later loadInitial calls.
 */
package com.ixvonix.lib

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.PaintingApplication
import com.norsalix.art.database.AppDatabase
import com.norsalix.art.database.entity.ExecuteState
import com.norsalix.art.database.entity.Gift
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.PaintingTaskBriefList
import com.norsalix.art.model.TransferInfo
import com.norsalix.art.request.RequestManager
import com.norsalix.art.request.ResultData
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import java.io.File
import kotlin.random.Random
import retrofit2.Call

/**
 * Keyed by page number, starting after the initial load; loadParams is shared state that this
 * source both reads and writes.
 */
class PaintingTaskDataSource(
    val listKey: String,
    val showCompleteInLibrary: Boolean,
    val filterByGifts: Boolean,
    val loadParams: PagingTracking.Tracker,
    source: String, // unused
) : PageKeyedDataSource<Int, PaintingTaskBrief>() {

    /**
     * Uses postValue rather than setValue, so the load methods can update it from the paging
     * background thread.
     */
    val loadState = MutableLiveData<ResourceStatus2>()
    val pageOffset: Int
    val pageSize: Int
    val config: PageConfig?

    init {
        // The remote page config decides where placeholders go; with no config, both values below
        // stay 0 and periodic insertion is skipped.
        config = FirebaseRemoteConfigManager.getInstance().pages
        val layout = if (config != null) {
            // The primary layout is used when PageConfig reports enabled; otherwise the secondary
            // one.
            if (PageConfig.isEnabled()) {
                config.primary
            } else {
                config.secondary
            }
        } else {
            null
        }
        pageOffset = layout?.offset ?: 0
        pageSize = layout?.size ?: 0
    }

    /**
     * Left empty, so pages are only ever appended after the initial load.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, PaintingTaskBrief>) {
        // ignored
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, PaintingTaskBrief>) {
        val key = params.key
        // Recording the key here lets a later loadInitial that shares this tracker refetch pages 1
        // through this key in one pass.
        loadParams.key = key
        val size = params.requestedLoadSize
        DebugLog.logInfo("k13", "loadAfter -> key: $key, size: $size ")
        loadState.postValue(ResourceStatus2.LOADING)
        try {
            val request = requestPage(key, size)
            val response = request.execute()
            if (!response.isSuccessful) {
                DebugLog.logWarning("k13", "PaintingTaskPageKeyedDataSource.onFailure ${response.message()}")
                // Every failure path still returns an empty page with key + 1, so paging moves on
                // to the next key instead of retrying this one.
                callback.onResult(emptyList(), key + 1)
                loadState.postValue(ResourceStatus2.ERROR)
                return
            }
            val body = response.body()
            if (body == null) {
                DebugLog.logDebug("k13", "Null request response")
                callback.onResult(emptyList(), key + 1)
                loadState.postValue(ResourceStatus2.ERROR)
                return
            }
            val resultData = body.data
            DebugLog.logDebug("k13", "PaintingTaskPageKeyedDataSource.data: $resultData")
            // A body without data counts as a successful empty page, not an error.
            if (resultData == null) {
                callback.onResult(emptyList(), key + 1)
                loadState.postValue(ResourceStatus2.SUCCESS)
                return
            }

            val taskType = resultData.taskType

            // The latest task type seen for this list key is kept in a shared map for other
            // readers.
            PaintingTaskStore.legacyMap[listKey] = resultData.taskType

            val list = processTasks(resultData.fullList)

            DebugLog.logDebug("k13", "loadAfter -> success: $listKey ${list.size}")

            var expList =
                if (list.isNotEmpty() && loadParams.enabled && taskType != 1) {
                    val enabled = FeatureFlags.isEnabled && config != null && config.items.isNotEmpty()
                    if (enabled && pageSize > 0) {
                        val expList = list.toMutableList()
                        val isExplore = listKey == "" || listKey == ""
                        // insert a placeholder entry every pageSize items
                        val offset = list.size / pageSize * pageSize + if (isExplore) 1 else 0
                        var index = offset
                        if (index > list.size) {
                            index -= pageSize
                        }
                        // Inserting from the highest index downward keeps the lower target indices
                        // valid. With 23 items, pageSize 5 and pageOffset 0, placeholders land at
                        // 20, 15, 10 and 5, and the loop stops at 0.
                        while (index > pageOffset) {
                            expList.add(index, PaintingTaskBrief(taskType = 3))
                            index -= pageSize
                        }
                        expList
                    } else {
                        list
                    }
                } else {
                    list
                }
            callback.onResult(expList, key + 1)
            loadState.postValue(ResourceStatus2.SUCCESS)
        } catch (e: Exception) {
            // An exception while fetching, including a failed status lookup in processTasks, is
            // treated like a failed response.
            callback.onResult(emptyList(), key + 1)
            loadState.postValue(ResourceStatus2.ERROR)
        }
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, PaintingTaskBrief>,
    ) {
        val size = params.requestedLoadSize
        DebugLog.logDebug("k13", "loadInitial -> size: $size ${loadParams.key} $this")
        loadState.postValue(ResourceStatus2.LOADING)
        // Filled from each successful page, so the last page that returns data decides the
        // transfer entry.
        val transferInfo = TransferInfo()
        try {
            var list: List<PaintingTaskBrief> = emptyList()
            var taskType = 0
            // The offline list is built only from completed tasks stored on disk, and the server
            // is not queried.
            if (listKey == "Offline" && isOfflineAllowed()) {
                val context = PaintingApplication.instance!!
                ResourceCache.checkTaskFiles(context, object : ResourceCache.Callback {
                    override fun onTaskFilesChecked(taskFolders: List<String>) {
                        val newList = mutableListOf<PaintingTaskBrief>()
                        val root = TaskStorage.getTaskDir(context)
                        for (key in taskFolders) {
                            val dir = File("$root$key")
                            var isExists = true
                            // A folder is listed only if it is a directory that holds both a
                            // "finished" marker file and "thumbs.jpg".
                            if (dir.isDirectory) {
                                val finish = File("${dir.path}/finished")
                                val thumb = File("${dir.path}/thumbs.jpg")
                                if (!thumb.exists() || !finish.exists()) {
                                    isExists = false
                                    DebugLog.logError("SimpleTaskListResource", "task check failed: $dir")
                                }
                            } else {
                                isExists = false
                                DebugLog.logError("k13", "task check failed: not Directory $dir")
                            }
                            if (isExists) {
                                newList += PaintingTaskBrief(id = key, thumb = "${dir.path}/thumbs.jpg")
                            }
                        }
                        // Results are delivered from the ResourceCache callback, so the return
                        // below only ends this method; the placeholder and transfer steps never
                        // run for the offline list.
                        callback.onResult(newList, 0, Int.MAX_VALUE)
                        loadState.postValue(ResourceStatus2.SUCCESS)
                    }

                    override fun onError() {
                        reportLoadError(callback, Throwable("task files check failed"))
                    }
                })
                return
            } else {
                val taskList = mutableListOf<PaintingTaskBrief>()
                val key = loadParams.key
                // Refetches every page up to the tracker's key. A key below 1 makes this loop
                // empty, which then reports the "list is empty" error.
                for (index in 1..key) {
                    DebugLog.logDebug("k13", "loadInitial -> key: $index")
                    val request = requestPage(index, size)
                    val response = request.execute()
                    // A failed page is skipped, and the pages that did load are still merged.
                    if (!response.isSuccessful) {
                        DebugLog.logWarning("k13", "PaintingTaskPageKeyedDataSource.onFailure $listKey page $index ${response.code()} ${response.errorBody()?.string()} ${response.message()}")
                        continue
                    }
                    val body = response.body()
                    if (body == null) {
                        DebugLog.logDebug("k13", "Null request response, $listKey page $index")
                        continue
                    }
                    val resultData = body.data
                    DebugLog.logDebug("k13", "PaintingTaskPageKeyedDataSource.data: $resultData")
                    if (resultData == null) {
                        continue
                    }
                    taskType = resultData.taskType
                    transferInfo.apply {
                        transferUrl = resultData.transferUrl
                        transferImg = resultData.transferImg
                        // Moved down by one, so a server value of 4 inserts the transfer brief at
                        // position 3.
                        transferIndex = resultData.transferIndex - 1
                    }
                    PaintingTaskStore.legacyMap[listKey] = resultData.taskType
                    taskList.addAll(resultData.fullList)
                }
                if (taskList.isEmpty()) {
                    DebugLog.logDebug("k13", "loadInitial -> failed: $listKey ${loadParams.key}")
                    reportLoadError(callback, Throwable("list is empty"))
                    return
                }
                list = processTasks(taskList)
            }

            DebugLog.logDebug("k13", "loadInitial -> success: $listKey ${list.size}")

            if (list.isNotEmpty() && loadParams.enabled && taskType != 1) {
                val enabled = FeatureFlags.isEnabled &&
                        config != null &&
                        config.items.isNotEmpty()
                // Unlike loadAfter, this path also runs when only pageOffset is set, so that a
                // single leading placeholder can be added.
                if (enabled && (pageSize > 0 || pageOffset > 0)) {
                    val expList = list.toMutableList()
                    val isExplore = listKey == "" || listKey == ""
                    val shift = if (isExplore) 1 else 0
                    // Periodic placeholders need more items than one offset plus one page. For
                    // example, with pageOffset 3 and pageSize 5, a list of 8 gets none.
                    if (pageSize > 0 && list.size > pageOffset + pageSize) {
                        var index = list.size - pageOffset
                        index = BundleFactory.computeIndex(index / pageSize, pageSize, pageOffset, shift)
                        // The computed index is capped to the list by stepping back one page when
                        // it would land past the end.
                        if (index > list.size) {
                            index -= pageSize
                        }
                        while (index > pageOffset) {
                            expList.add(index, PaintingTaskBrief(taskType = 3))
                            index -= pageSize
                        }
                    }
                    if (pageOffset > 0) {
                        // Uses the original list size, so this index is clamped to the end of the
                        // list. For example, pageOffset 3 with 2 items inserts at 2.
                        val index = if (pageOffset + shift > list.size) list.size else shift + pageOffset
                        expList.add(index, PaintingTaskBrief(taskType = 3))
                    }
                    list = expList
                }
            }

            // The transfer brief is added after the placeholders, so its index counts them.
            if (list.isNotEmpty() && transferInfo.isEnable) {
                val expList = list.toMutableList()
                val index = transferInfo.transferIndex
                expList.add(index, PaintingTaskBrief(taskType = 5).apply {
                    transferImg = transferInfo.transferImg
                    transferUrl = transferInfo.transferUrl
                })
                list = expList
            }

            // The next key continues after the last refetched page, matching what loadAfter later
            // records.
            callback.onResult(list, 0, loadParams.key + 1)
            loadState.postValue(ResourceStatus2.SUCCESS)

            if (isNonFatalReportingOn()) {
                // Applies only to this one list key, and only when it returns more than 10 items.
                if (listKey == "fgkuw2dNUt" && list.size > 10) {
                    val e = RuntimeException("onInit Unexpected banner reference key = $listKey, size = ${list.size}, taskKey = ${list.getOrNull(0)?.id}")
                    val manager = FirebaseRemoteConfigManager.getInstance()
                    val ratio = manager.getLong("non_fatal_report_ratio", manager.defaults["non_fatal_report_ratio"] as Long)
                    val rand = Random.nextInt(0, 100)
                    // Samples using a percentage: a ratio of 30 records when the random value in
                    // 0..99 is below 30, while a ratio of 0 or less is treated as 100 and always
                    // records.
                    if ((if (ratio <= 0L) 100L else ratio).toInt() > rand)
                        FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

        } catch (e: Exception) {
            reportLoadError(callback, e)
        }
    }

    fun reportLoadError(callback: LoadInitialCallback<Int, PaintingTaskBrief>, e: Throwable) {
        // An empty initial result with next key 2 lets paging still try a page after this failure.
        callback.onResult(emptyList(), 0, 2)

        val args = Bundle().apply {
            putString("category", listKey)
            // With no message, the class name becomes the reason, and the exception is also
            // sampled to Crashlytics with the same ratio rule as in loadInitial.
            if (TextUtils.isEmpty(e.message)) {
                putString("reason", e.javaClass.canonicalName)
                val manager = FirebaseRemoteConfigManager.getInstance()
                val ratio = manager.getLong("non_fatal_report_ratio", manager.defaults["non_fatal_report_ratio"] as Long)
                val rand = Random.nextInt(0, 100)
                if ((if (ratio <= 0L) 100L else ratio).toInt() > rand)
                    FirebaseCrashlytics.getInstance().recordException(e)
            } else {
                // Longer messages are cut to their first 100 characters, indexes 0 through 99.
                if (e.message!!.length > 100)
                    putString("reason", e.message?.substring(0..99))
                else putString("reason", e.message)
            }
        }

        EventTrackerHolder.Reporter.reportEvent(args, "ErrorMessage_NoData_onCreate")
        loadState.postValue(ResourceStatus2.ERROR)
    }

    fun requestPage(key: Int, size: Int): Call<ResultData<PaintingTaskBriefList>> {
        // For this key the API instance is fetched while holding a lock on the RequestManager
        // class; both branches then issue the same page request.
        return if (listKey == "AldNqOY7JM") {
            val api = synchronized(RequestManager::class.java) {
                RequestManager.getApi()
            }
            api.requestPage(listKey, key, size)
        } else {
            RequestManager
                .getApi()
                .requestPage(listKey, key, size)
        }
    }

    /**
     * Sets executeStatus on each brief in place, then returns a possibly filtered and reordered
     * list.
     */
    fun processTasks(list: List<PaintingTaskBrief>): List<PaintingTaskBrief> {
        val states = ExecuteStateRepository.getExecuteStates()
        val executeStateList = states
        // add state
        list.forEach {
            var executeStatus = ExecuteStatus.None
            if (isExecuteStateEnabled()) {
                for (executeState in executeStateList) {
                    if (executeState.taskId == it.id) {
                        // The first state whose taskId matches decides the status. valueOf throws
                        // on an unknown name, and the callers' catch blocks handle that exception.
                        executeStatus = ExecuteStatus.valueOf(executeState.status)
                        // A task reported at 100 percent but still marked Processing is shown as
                        // Done.
                        if (it.percentage == 100 && executeStatus == ExecuteStatus.Processing) {
                            executeStatus = ExecuteStatus.Done
                        }
                        break
                    }
                }
            } else {
                for (state in states) {
                    if (state.taskId == it.id) {
                        executeStatus = ExecuteStatus.valueOf(state.status)
                        if (it.percentage == 100 && executeStatus == ExecuteStatus.Processing) {
                            executeStatus = ExecuteStatus.Done
                        }
                        break
                    }
                }
            }
            it.executeStatus = executeStatus
        }
        // filter
        val hideCompleted = showCompleteInLibrary &&
                SetPrefsKt.contains("prefShowCompleteInLibrary") &&
                SetPrefsKt.getBoolean("prefShowCompleteInLibrary", false).not()
        var filterList = list
        // For this key only the briefs with a pushed gift are kept, matched by id ignoring case,
        // and the hide-completed rule is not applied.
        if (listKey == "ra3KHGX2fm") {
            val giftList = AppDatabase.getInstance().pushGiftDao().getGifts()
            val giftMap = giftList.map { it.id to it.updatedTime }.toMap()
            filterList = filterList.filter {
                val ids = giftMap.keys.map { id ->
                    id.lowercase()
                }
                ids.contains(it.id.lowercase())
            }.sortedWith { a, b ->
                compareValues(giftMap[b.id], giftMap[a.id])
            }
        } else if (hideCompleted) {
            filterList = filterList.filter {
                it.executeStatus != ExecuteStatus.Done
            }
        }
        if (filterByGifts) {
            val giftList = ArrayList<Gift>()
            giftList.addAll(AppDatabase.getInstance().giftDao().getAllGifts())
            // toMap keeps the last pair for a repeated id, so this sort decides which gift's time
            // wins for duplicates.
            giftList.sortWith(GiftOrderComparator())
            val giftMap = giftList.map { it.id to it.updatedTime }.toMap()
            filterList = filterList.filter {
                // Unlike the pushed-gift filter, ids here must match exactly, including case.
                giftMap.keys.contains(it.id)
            }.sortedWith { a, b ->
                compareValues(giftMap[b.id], giftMap[a.id])
            }
        }
        if (isExecuteStateEnabled()) {
            filterList = filterList.filter {
                // Keeps only briefs of task type 0 or 2, after all other filtering.
                it.taskType == 0 || it.taskType == 2
            }
        }
        return filterList
    }

}
