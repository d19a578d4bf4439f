package com.ixvonix.lib;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.EventAllItemList;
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

    /**
     * Loads every page of the list under key (PaintingTaskStore keeps its briefs). The flags and
     * source name of the callers' full form do not change a plain list load.
     */
    public static LiveData<Resource<List<PaintingTaskBrief>>> getTaskList(String key, boolean reload, boolean isModule,
                                                                          boolean isUgc, String from) {
        return load(() -> PaintingTaskStore.loadTaskList(key == null || key.isEmpty() ? "default" : key));
    }

    public static final class EventRepository {
        private LiveData<Resource<EventAllItemList>> data;

        public synchronized LiveData<Resource<EventAllItemList>> getEventData() {
            if (data == null) {
                data = load(() -> body(RequestManager.getApi().getEventAllItemList(null, Locale.getDefault().getLanguage())));
            }
            return data;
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
