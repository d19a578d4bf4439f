package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The pictures of one event's task list (server list key), paged as TaskListViewModel pages
 * them, for the event screens (Easter, princess, the event-task banner).
 */
public class EventTaskViewModel extends AndroidViewModel {
    /** List key of the event-task banner's pictures. */
    public static final String EVENT_TASK_KEY = "event_task";

    public final String key;
    public final String from;
    private TaskListViewModel taskList;
    private LiveData<Resource<PagedList<PaintingTaskBrief>>> tasks;

    public EventTaskViewModel(@NonNull Application application) {
        this(application, EVENT_TASK_KEY, "event");
    }

    public EventTaskViewModel(@NonNull Application application, String key, String from) {
        super(application);
        this.key = key == null || key.isEmpty() ? EVENT_TASK_KEY : key;
        this.from = from == null ? "event" : from;
    }

    public static String taskKey() {
        return EVENT_TASK_KEY;
    }

    private TaskListViewModel taskList() {
        if (taskList == null) {
            taskList = new TaskListViewModel(getApplication(), key, from, true, false);
        }
        return taskList;
    }

    /** The event's pictures; each page list arrives as a success. */
    public final LiveData<Resource<PagedList<PaintingTaskBrief>>> getTasks() {
        if (tasks == null) {
            tasks = taskList().loadTasks();
        }
        return tasks;
    }

    /** The same as getTasks. */
    public final LiveData<Resource<PagedList<PaintingTaskBrief>>> getData() {
        return getTasks();
    }

    public final void refresh() {
        taskList().refresh();
    }
}
