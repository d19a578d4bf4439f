/*
 * Loads one daily card's tasks off the main thread and reports each stage through the taskList
 * LiveData: LOADING first, then SUCCESS with the list or ERROR with a message. The LiveData is
 * made on the first read of taskList, which starts the first load; refresh and loadData reuse that
 * same LiveData, so observers keep one stream across reloads.
 */
package com.ixvonix.lib;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Response;

/**
 * Tasks of one daily card (dailyKey, dailyTag) for the daily detail screen, loaded from the daily
 * list API into taskList; refresh reloads them.
 */
public final class DailyViewModel extends AndroidViewModel {
    private static final String TAG = "DailyViewModel";
    /**
     * Static and single-threaded: loads of every DailyViewModel run one at a time, in the order
     * they were submitted.
     */
    private static final ExecutorService io = Executors.newSingleThreadExecutor();

    public final String dailyKey;
    public final int dailyTag;
    /** Loading, then the card's tasks or an error. */
    public final Lazy<MutableLiveData<Resource<List<PaintingTaskBrief>>>> taskList =
            LazyKt.lazy(() -> {
                MutableLiveData<Resource<List<PaintingTaskBrief>>> liveData = new MutableLiveData<>();
                loadData(liveData);
                return liveData;
            });

    public DailyViewModel(Application application, String dailyKey, int dailyTag) {
        super(application);
        this.dailyKey = dailyKey;
        this.dailyTag = dailyTag;
    }

    public void refresh() {
        loadData();
    }

    public void loadData() {
        loadData(taskList.getValue());
    }

    private void loadData(MutableLiveData<Resource<List<PaintingTaskBrief>>> liveData) {
        Resource<List<PaintingTaskBrief>> last = liveData.getValue();
        // LOADING keeps the previous data so a reload can still show the old list; an ERROR posts
        // null data.
        liveData.postValue(new Resource<>(ResourceStatus2.LOADING, last != null ? last.data : null, null));
        io.execute(() -> {
            try {
                Response<ResultData<PaintingTaskBriefList>> response =
                        RequestManager.getApi().getDailyPaintingTaskList(dailyKey).execute();
                ResultData<PaintingTaskBriefList> result = response.body();
                // Any of these four cases counts as a failure; for example, HTTP 200 with
                // errorCode 3 posts ERROR "server answered 200".
                if (!response.isSuccessful() || result == null || result.getErrorCode() != 0 || result.getData() == null) {
                    liveData.postValue(new Resource<>(ResourceStatus2.ERROR, null, "server answered " + response.code()));
                    return;
                }
                List<PaintingTaskBrief> list = result.getData().getFullList();
                // A missing list becomes empty, so SUCCESS always carries a non-null list, which
                // is stored before being posted.
                if (list == null) list = new ArrayList<>();
                PaintingTaskStore.putTaskBriefs(list);
                liveData.postValue(new Resource<>(ResourceStatus2.SUCCESS, list, null));
            } catch (Exception e) {
                Log.w(TAG, "loading daily " + dailyKey + " failed", e);
                liveData.postValue(new Resource<>(ResourceStatus2.ERROR, null, e.getMessage()));
            }
        });
    }
}
