package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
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

    fun getTaskList(): LiveData<PagedList<PaintingTaskBrief>> = pagedList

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

    companion object {
        const val PAGE_SIZE = 20
        private val fetchExecutor = Executors.newFixedThreadPool(2)
    }
}
