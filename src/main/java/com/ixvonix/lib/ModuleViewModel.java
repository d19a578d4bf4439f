package com.ixvonix.lib;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PagedList;
import androidx.paging.PositionalDataSource;

import com.norsalix.art.model.ModuleList;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.ThemeInfo;
import com.norsalix.art.request.RequestManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The pictures of one module or theme. tasks: the module's list (Resource of a List);
 * taskList: the theme's pictures (version 1, from the theme endpoint) or the list under the key,
 * as a PagedList. Both load on first use and again on loadTasks; while observed, their pictures
 * follow the stored painting states (a picture painted).
 */
public class ModuleViewModel extends AndroidViewModel {
    private static final int PAGE_SIZE = 30;
    private static final ExecutorService io = Executors.newFixedThreadPool(2);
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final Executor mainExecutor = main::post;

    @NonNull
    public final Context context;
    @NonNull
    public final String moduleId;
    /** The module type; 1 is a theme. */
    public final int version;

    private final MediatorLiveData<Resource<List<PaintingTaskBrief>>> tasks = new MediatorLiveData<>();
    private final MediatorLiveData<Resource<PagedList<PaintingTaskBrief>>> taskList = new MediatorLiveData<>();
    private MutableLiveData<Resource<ModuleList>> themes;
    private boolean tasksLoaded;
    private boolean taskListLoaded;

    public ModuleViewModel(@NonNull Application application, @NonNull String moduleId, int version) {
        super(application);
        this.context = application;
        this.moduleId = moduleId;
        this.version = version;
        ExecuteStateRepository.follow(tasks, list -> list);
        ExecuteStateRepository.follow(taskList, PagedList::snapshot);
    }

    /** The module's pictures as one list. */
    public final LiveData<Resource<List<PaintingTaskBrief>>> getTasks() {
        if (!tasksLoaded) loadTasks(false);
        return tasks;
    }

    /** The theme's (or key's) pictures as a PagedList. */
    public final MutableLiveData<Resource<PagedList<PaintingTaskBrief>>> getTaskList() {
        if (!taskListLoaded) loadTasks(true);
        return taskList;
    }

    /** The modules of the layout under the key. */
    public final LiveData<Resource<ModuleList>> themes() {
        if (themes == null) {
            themes = new MutableLiveData<>(new Resource<>(ResourceStatus2.LOADING, null, null));
            MutableLiveData<Resource<ModuleList>> live = themes;
            io.execute(() -> live.postValue(fetch(() -> TaskRepository.body(RequestManager.getApi().getModules(moduleId)))));
        }
        return themes;
    }

    /** Reloads the theme list (true) or the module list (false); observers see LOADING first. */
    public final void loadTasks(boolean theme) {
        if (theme) {
            taskListLoaded = true;
            PagedList<PaintingTaskBrief> current = taskList.getValue() == null ? null : taskList.getValue().data;
            taskList.setValue(new Resource<>(ResourceStatus2.LOADING, current, null));
            io.execute(() -> {
                Resource<List<PaintingTaskBrief>> r = fetch(this::loadThemeList);
                if (r.status != ResourceStatus2.SUCCESS) {
                    taskList.postValue(new Resource<>(r.status, null, r.message));
                    return;
                }
                PagedList<PaintingTaskBrief> paged = new PagedList.Builder<>(new ListSource(r.data),
                        new PagedList.Config.Builder().setPageSize(PAGE_SIZE).setEnablePlaceholders(false).build())
                        .setNotifyExecutor(mainExecutor).setFetchExecutor(io).build();
                taskList.postValue(new Resource<>(ResourceStatus2.SUCCESS, paged, null));
            });
        } else {
            tasksLoaded = true;
            List<PaintingTaskBrief> current = tasks.getValue() == null ? null : tasks.getValue().data;
            tasks.setValue(new Resource<>(ResourceStatus2.LOADING, current, null));
            io.execute(() -> tasks.postValue(fetch(() -> withExecuteStatus(PaintingTaskStore.loadTaskList(moduleId)))));
        }
    }

    /** Re-reads one picture's brief (its collect or unlock state changed) into the loaded lists. */
    public static void refreshTask(@NonNull ModuleViewModel model, @NonNull String taskId) {
        PaintingTaskBrief fresh = PaintingTaskStore.findTaskBrief(taskId);
        Resource<List<PaintingTaskBrief>> r = model.tasks.getValue();
        if (fresh == null || r == null || r.data == null) return;
        List<PaintingTaskBrief> copy = new ArrayList<>(r.data);
        boolean changed = false;
        for (int i = 0; i < copy.size(); i++) {
            if (copy.get(i) != null && taskId.equals(copy.get(i).getId())) {
                copy.set(i, fresh);
                changed = true;
            }
        }
        if (changed) model.tasks.setValue(new Resource<>(r.status, copy, r.message));
    }

    /** Records that the picture was opened from this module (task_info). */
    public final void markTaskOpened(@NonNull String taskId) {
        PaintingTaskStore.requestTask(taskId, moduleId, true, 0, false);
    }

    private List<PaintingTaskBrief> loadThemeList() throws Exception {
        if (version == 1) {
            ThemeInfo info = TaskRepository.body(RequestManager.getApi().getThemeInfoByThemeKey(moduleId));
            List<PaintingTaskBrief> list = info.getTaskList() == null ? new ArrayList<>() : info.getTaskList();
            PaintingTaskStore.putTaskBriefs(list);
            return withExecuteStatus(list);
        }
        return withExecuteStatus(PaintingTaskStore.loadTaskList(moduleId));
    }

    /** The server's briefs with the painting status the painting screen stored (execute_state), as the other lists have it. */
    private static List<PaintingTaskBrief> withExecuteStatus(List<PaintingTaskBrief> briefs) {
        ExecuteStateRepository.applyTo(briefs, ExecuteStateRepository.getExecuteStates());
        return briefs;
    }

    private static <T> Resource<T> fetch(java.util.concurrent.Callable<T> loader) {
        try {
            return new Resource<>(ResourceStatus2.SUCCESS, loader.call(), null);
        } catch (Exception e) {
            return new Resource<>(ResourceStatus2.ERROR, null, String.valueOf(e.getMessage()));
        }
    }

    /** Hands a loaded list to the PagedList in pages. */
    private static final class ListSource extends PositionalDataSource<PaintingTaskBrief> {
        private final List<PaintingTaskBrief> items;

        ListSource(List<PaintingTaskBrief> items) {
            this.items = items == null ? Collections.emptyList() : items;
        }

        @Override
        public void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback<PaintingTaskBrief> callback) {
            int start = computeInitialLoadPosition(params, items.size());
            int size = computeInitialLoadSize(params, start, items.size());
            callback.onResult(new ArrayList<>(items.subList(start, start + size)), start, items.size());
        }

        @Override
        public void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<PaintingTaskBrief> callback) {
            int end = Math.min(items.size(), params.startPosition + params.loadSize);
            callback.onResult(new ArrayList<>(items.subList(Math.min(params.startPosition, end), end)));
        }
    }
}
