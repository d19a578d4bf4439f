package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.norsalix.art.model.PaintingTaskBrief
import java.util.concurrent.Executors

/**
 * One task list of the server (list key [taskListKey]) paged from the server through
 * PaintingTaskDataSource; [refresh] reloads it. [from] is the screen showing it.
 */
class TaskListViewModel(
    application: Application,
    val taskListKey: String,
    val from: String,
    val showCompleteInLibrary: Boolean,
    autoLoad: Boolean,
) : AndroidViewModel(application) {

    private val factory = PaintingTaskDataSourceFactory(
        if (from == "ugc upload") "ugc" else taskListKey.ifEmpty { "default" },
        showCompleteInLibrary, false, from
    )

    private val pagedList: LiveData<PagedList<PaintingTaskBrief>> by lazy {
        val config = PagedList.Config.Builder()
            .setPageSize(PAGE_SIZE)
            .setInitialLoadSizeHint(PAGE_SIZE)
            .setPrefetchDistance(PAGE_SIZE / 2)
            .setEnablePlaceholders(false)
            .build()
        LivePagedListBuilder(factory, config).setFetchExecutor(fetchExecutor).build()
    }

    /** The user's uploaded works (the server's "ugc" list), paged. */
    val ugcTasks: LiveData<PagedList<PaintingTaskBrief>> get() = pagedList

    /** The collected pictures among the briefs known to the store. */
    val collectTasks: MutableLiveData<List<PaintingTaskBrief>> = MutableLiveData()

    init {
        if (autoLoad) {
            refreshCollect()
        }
    }

    /**
     * The pages as a Resource: each list the pager hands over, with the state its data source
     * last reported (LOADING, SUCCESS, or ERROR when a page failed).
     */
    private val taskListResource: LiveData<Resource<PagedList<PaintingTaskBrief>>> by lazy {
        val result = MediatorLiveData<Resource<PagedList<PaintingTaskBrief>>>()
        var stateSource: LiveData<ResourceStatus2>? = null
        result.addSource(pagedList) { list ->
            stateSource?.let { result.removeSource(it) }
            val state = (list?.dataSource as? PaintingTaskDataSource)?.loadState
            stateSource = state
            result.value = Resource(state?.value ?: ResourceStatus2.SUCCESS, list, null)
            if (state != null) {
                result.addSource(state) { status ->
                    // A refreshed (invalidated) source's late pages are not the list's state.
                    if (status != null && list?.dataSource?.isInvalid != true) {
                        result.value = Resource(status, list, if (status == ResourceStatus2.ERROR) "loading $from list failed" else null)
                    }
                }
            }
        }
        result
    }

    fun getTaskList(): LiveData<Resource<PagedList<PaintingTaskBrief>>> = taskListResource

    /** The task a rewarded unlock was started for, so the reward goes to that task. */
    var unlockingTask: String? = null

    /** The list as a Resource (for the store screens): each paged list arrives as a success. */
    fun loadTasks(): LiveData<Resource<PagedList<PaintingTaskBrief>>> =
        androidx.lifecycle.Transformations.map(pagedList) { Resource(ResourceStatus2.SUCCESS, it, null) }

    /** Reloads from the first page. */
    fun refresh() {
        factory.tracker.key = 1
        pagedList.value?.dataSource?.invalidate()
        if (from == "collect") refreshCollect()
    }

    private fun refreshCollect() {
        fetchExecutor.execute {
            collectTasks.postValue(PaintingTaskStore.getTaskBriefs().filter { it.isCollect == 1 })
        }
    }

    /** Records the list a picture was opened from (task_info). */
    fun onTaskOpened(taskId: String, isUgc: Boolean = false) {
        PaintingTaskStore.requestTask(taskId, factory.listKey, false, 0, isUgc)
    }

    /** For a local list ("local_0" in progress, "local_1" finished): its page number; 0 otherwise. */
    val taskType: Int
        get() = if (taskListKey.startsWith(LOCAL_PREFIX)) taskListKey.removePrefix(LOCAL_PREFIX).toIntOrNull() ?: 0 else 0

    private val localTasks: LiveData<List<PaintingTaskBrief>> by lazy {
        val result = androidx.lifecycle.MediatorLiveData<List<PaintingTaskBrief>>()
        result.addSource(TaskRepository.INSTANCE.listVersion) {
            fetchExecutor.execute {
                val status = if (taskType == 1) com.norsalix.art.model.ExecuteStatus.Done else com.norsalix.art.model.ExecuteStatus.Processing
                val list = ExecuteStateRepository.getByStatus(status).mapNotNull { state ->
                    PaintingTaskStore.findTaskBrief(state.taskId)?.also {
                        it.executeStatus = status
                        it.lastUpdateTime = state.updateTime
                    }
                }
                result.postValue(list)
            }
        }
        result
    }

    /** The user's own tasks of a local list, newest first; reloaded whenever the lists change. */
    fun tasks(): LiveData<List<PaintingTaskBrief>> = localTasks

    companion object {
        const val LOCAL_PREFIX = "local_"
        const val PAGE_SIZE = 20
        private val fetchExecutor = Executors.newFixedThreadPool(2)

        /**
         * The value of [key] in [url]'s query ("a=1&b=2", or what follows a '?'), decoded; null
         * when the key is absent.
         */
        @JvmStatic
        fun getQueryParameter(url: String, key: String): String? {
            for (pair in url.substringAfter('?').split('&')) {
                val parts = pair.split('=', limit = 2)
                if (parts[0] == key) {
                    return java.net.URLDecoder.decode(parts.getOrElse(1) { "" }, "UTF-8")
                }
            }
            return null
        }
    }
}
