package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.RecTaskBriefList;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import java.util.concurrent.Executors;

import retrofit2.Response;

/** The recommended pictures shown under a picture (server "recommend" list of one source). */
public final class RecommendViewModel extends AndroidViewModel {
    public final String key;
    public final String source;
    public final boolean noAds;
    private final MutableLiveData<Resource<RecTaskBriefList>> list = new MutableLiveData<>();

    public RecommendViewModel(Application application, String key, String source, boolean noAds) {
        super(application);
        this.key = key;
        this.source = source;
        this.noAds = noAds;
    }

    /** Loads the recommendations in the background (the list does not depend on the task yet). */
    public LiveData<Resource<RecTaskBriefList>> getRecommendList(String taskId) {
        list.setValue(new Resource<>(ResourceStatus2.LOADING, null, null));
        Executors.newSingleThreadExecutor().execute(() -> {
            try {
                Response<ResultData<RecTaskBriefList>> response = RequestManager.getApi().getRecommendTaskList(source, noAds ? 1 : 0).execute();
                ResultData<RecTaskBriefList> body = response.body();
                if (response.isSuccessful() && body != null && body.data != null) {
                    list.postValue(new Resource<>(ResourceStatus2.SUCCESS, body.data, null));
                } else {
                    list.postValue(new Resource<>(ResourceStatus2.ERROR, null, "HTTP " + response.code()));
                }
            } catch (Exception e) {
                list.postValue(new Resource<>(ResourceStatus2.ERROR, null, e.getMessage()));
            }
        });
        return list;
    }
}
