package com.ixvonix.lib;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.EventAllItemList;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.EventState;
import com.norsalix.art.model.EventType;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The server's task lists as observable loads (LOADING, then SUCCESS with the data or ERROR),
 * next to PaintingTaskStore, which keeps the briefs they bring; and the event and Easter data the
 * start preloads.
 */
public final class TaskRepository {
    public static final TaskRepository INSTANCE = new TaskRepository();
    /** The events of the event tab, loaded on first use. */
    public static final EventRepository eventRepository = new EventRepository();
    /** The Easter pictures (the server's "easter" list), loaded on first use. */
    public static final EasterRepository easterRepository = new EasterRepository();

    private static final ExecutorService io = Executors.newFixedThreadPool(2);
    private static final Handler main = new Handler(Looper.getMainLooper());

    private TaskRepository() {
    }

    /** Bumped whenever the task lists are out of date; list view models observe it and reload. */
    public final androidx.lifecycle.MutableLiveData<Integer> listVersion = new androidx.lifecycle.MutableLiveData<>(0);

    /** The task stores, made on first use. */
    public static final Companion Companion = new Companion();
    public static final Lazy<TaskStore> instanceLazy = LazyKt.lazy(() -> new TaskStore(null));
    private static final Lazy<TaskStore> exhibitionLazy = LazyKt.lazy(() -> new TaskStore("exhibition"));

    public static final class Companion {
        /** The briefs the app knows (all lists), with their painting state. */
        public TaskStore getTaskStore() {
            return instanceLazy.getValue();
        }

        /** The exhibition pictures of the discover tab, with their painting state. */
        public TaskStore getExhibitionTaskStore() {
            return exhibitionLazy.getValue();
        }

        /** Makes the brief known to the store before its painting screen opens. */
        public void prepareTask(android.app.Application application, PaintingTaskBrief brief) {
            PaintingTaskStore.putTaskBriefs(java.util.Collections.singletonList(brief));
        }
    }

    /** Briefs (of one server list, or all known ones) whose execute state refresh() brings up to date. */
    public static final class TaskStore {
        public final String key;
        public final androidx.lifecycle.MutableLiveData<List<PaintingTaskBrief>> tasks = new androidx.lifecycle.MutableLiveData<>();

        TaskStore(String key) {
            this.key = key;
            refresh();
        }

        public void refresh() {
            io.execute(() -> {
                try {
                    List<PaintingTaskBrief> list = key == null ? PaintingTaskStore.getTaskBriefs() : PaintingTaskStore.loadTaskList(key);
                    java.util.Map<String, String> states = new java.util.HashMap<>();
                    for (com.norsalix.art.database.entity.ExecuteState s : ExecuteStateRepository.getExecuteStates()) states.put(s.taskId, s.status);
                    for (PaintingTaskBrief brief : list) {
                        String status = states.get(brief.getId());
                        brief.setExecuteStatus(status == null ? com.norsalix.art.model.ExecuteStatus.None : com.norsalix.art.model.ExecuteStatus.valueOf(status));
                    }
                    tasks.postValue(list);
                } catch (Exception e) {
                    android.util.Log.w("TaskRepository", "refreshing " + key + " failed", e);
                }
            });
        }
    }

    /** Marks the task lists out of date (a task was opened, unlocked, liked or deleted). */
    public void invalidate() {
        Integer v = listVersion.getValue();
        listVersion.postValue(v == null ? 1 : v + 1);
    }

    /** Reloads the briefs from the server, then marks the lists out of date. */
    public void reload(boolean force) {
        if (force) PaintingTaskStore.refreshAll();
        invalidate();
    }

    /**
     * Loads every page of the list under key (PaintingTaskStore keeps its briefs). The flags and
     * source name of the callers' full form do not change a plain list load.
     */
    public static LiveData<Resource<List<PaintingTaskBrief>>> getTaskList(String key, boolean reload, boolean isModule,
                                                                          boolean isUgc, String from) {
        String listKey = key == null || key.isEmpty() ? "default" : key;
        return load(() -> {
            List<PaintingTaskBrief> briefs = PaintingTaskStore.loadTaskList(listKey);
            if (briefs != null) {
                tasksByCategory.put(listKey, briefs);
            }
            return briefs;
        });
    }

    /** The briefs of each list (category) loaded so far, by list key. */
    public static final java.util.Map<String, List<PaintingTaskBrief>> tasksByCategory = new java.util.concurrent.ConcurrentHashMap<>();

    /** How many pictures of the loaded list with this key are finished (0 when it is not loaded). */
    public int getCompleteCount(String listKey) {
        List<PaintingTaskBrief> briefs = listKey == null ? null : tasksByCategory.get(listKey);
        int done = 0;
        if (briefs != null) {
            for (PaintingTaskBrief brief : briefs) {
                if (brief.getExecuteStatus() == com.norsalix.art.model.ExecuteStatus.Done) {
                    done++;
                }
            }
        }
        return done;
    }

    /** Ids of the known briefs whose collect mark equals collect (1: collected by the user). */
    public static List<String> collectTaskIds(int collect) {
        List<String> ids = new java.util.ArrayList<>();
        for (PaintingTaskBrief brief : PaintingTaskStore.getTaskBriefs()) {
            if (brief.isCollect() == collect) {
                ids.add(brief.getId());
            }
        }
        return ids;
    }

    public static final class EventRepository {
        private LiveData<Resource<EventAllItemList>> data;

        public synchronized LiveData<Resource<EventAllItemList>> getEventData() {
            if (data == null) {
                data = load(() -> {
                    try {
                        return activateRunningCardEvent(body(RequestManager.getApi().getEventAllItemList(null, Locale.getDefault().getLanguage())));
                    } catch (Exception e) {
                        synchronized (EventRepository.this) {
                            data = null;
                        }
                        throw e;
                    }
                });
            }
            return data;
        }

        /** The first started card event of the list becomes the running one, the event painting collects props for. */
        private static EventAllItemList activateRunningCardEvent(EventAllItemList list) {
            for (EventItem item : list.getEventItemList()) {
                if (item.getType() == EventType.CARD.getType() && item.getEventState() == EventState.STARTED) {
                    CardEventInfo info = CardEventInfo.getEvent(item.getId());
                    if (info == null) {
                        info = new CardEventInfo(item.getId());
                        CardEventInfo.putEvent(info);
                    }
                    CardEventInfo.setActivateEvent(info);
                    break;
                }
            }
            return list;
        }
    }

    public static final class EasterRepository {
        private LiveData<Resource<List<PaintingTaskBrief>>> data;

        public synchronized LiveData<Resource<List<PaintingTaskBrief>>> getEasterData() {
            if (data == null) {
                data = load(() -> PaintingTaskStore.loadTaskList("easter"));
            }
            return data;
        }
    }

    /** Runs the load in the background; the answer arrives on the main thread. */
    static <T> LiveData<Resource<T>> load(Callable<T> loader) {
        MutableLiveData<Resource<T>> live = new MutableLiveData<>();
        live.postValue(new Resource<>(ResourceStatus2.LOADING, null, null));
        io.execute(() -> {
            Resource<T> result;
            try {
                result = new Resource<>(ResourceStatus2.SUCCESS, loader.call(), null);
            } catch (Exception e) {
                result = new Resource<>(ResourceStatus2.ERROR, null, String.valueOf(e.getMessage()));
            }
            Resource<T> answer = result;
            main.post(() -> live.setValue(answer));
        });
        return live;
    }

    static <T> T body(Call<ResultData<T>> call) throws IOException {
        Response<ResultData<T>> response = call.execute();
        ResultData<T> result = response.body();
        if (!response.isSuccessful() || result == null || result.getErrorCode() != 0 || result.getData() == null) {
            throw new IOException("server answered " + response.code() + (result == null ? "" : " " + result.getErrorMsg()));
        }
        return result.getData();
    }
}
