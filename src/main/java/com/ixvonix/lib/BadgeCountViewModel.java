/*
 * Starts loading in the constructor and exposes the result as LiveData of Resource. load posts
 * LOADING on the calling thread, then runs the request synchronously on a single-thread executor
 * shared by all instances. On a good answer the full list is first put into PaintingTaskStore,
 * then SUCCESS is posted.
 */
package com.ixvonix.lib;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.PaintingTaskBriefList;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Response;

/**
 * The daily list the calendar's badge count is taken from (kind 1: the daily pictures), loaded
 * once from the daily list API: LOADING, then SUCCESS with the list or ERROR.
 */
public final class BadgeCountViewModel extends AndroidViewModel {
    private static final String TAG = "BadgeCountViewModel";
    /**
     * Static, so loads from every instance queue on one thread and run in the order they were
     * started.
     */
    private static final ExecutorService io = Executors.newSingleThreadExecutor();

    public final int kind;
    private final MutableLiveData<Resource<PaintingTaskBriefList>> dailyTasks = new MutableLiveData<>();

    public BadgeCountViewModel(Application application, int kind) {
        super(application);
        this.kind = kind;
        // Loading starts when the model is created, so its first observers see LOADING.
        load();
    }

    public LiveData<Resource<PaintingTaskBriefList>> getDailyTasks() {
        return dailyTasks;
    }

    /** Loads the list again. */
    public void load() {
        // The key is read on the calling thread, before the background work starts.
        String key = PaintingTaskViewModel.Companion.getTaskKey();
        // setValue must run on the main thread, so load has to be called there. The background
        // work uses postValue instead.
        dailyTasks.setValue(new Resource<>(ResourceStatus2.LOADING, null, null));
        io.execute(() -> {
            try {
                Response<ResultData<PaintingTaskBriefList>> response =
                        RequestManager.getApi().getDailyPaintingTaskList(key).execute();
                ResultData<PaintingTaskBriefList> result = response.body();
                // An HTTP failure, an empty body, a non-zero error code or missing data all count
                // as errors. For example, HTTP 200 with errorCode 5 gives "server answered 200".
                if (!response.isSuccessful() || result == null || result.getErrorCode() != 0 || result.getData() == null) {
                    dailyTasks.postValue(new Resource<>(ResourceStatus2.ERROR, null, "server answered " + response.code()));
                    return;
                }
                // Stored before SUCCESS is posted, so observers react only after the briefs are in
                // the store.
                PaintingTaskStore.putTaskBriefs(result.getData().getFullList());
                dailyTasks.postValue(new Resource<>(ResourceStatus2.SUCCESS, result.getData(), null));
            } catch (Exception e) {
                // Network and parsing failures end here; the posted message may be null.
                Log.w(TAG, "loading the daily list failed", e);
                dailyTasks.postValue(new Resource<>(ResourceStatus2.ERROR, null, e.getMessage()));
            }
        });
    }
}
