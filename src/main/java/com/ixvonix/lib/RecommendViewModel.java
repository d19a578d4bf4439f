package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.RecTaskBriefList;

import io.reactivex.schedulers.Schedulers;

/** The recommended pictures shown under a picture (server "recommend" list of one source). */
public final class RecommendViewModel extends AndroidViewModel {
    public final String key;
    public final String source;
    public final boolean noAds;
    /** Native ads for the list's ad slots, every interval entries after startIndex (none here). */
    public AdCache adCache;
    public int interval;
    public int startIndex;
    private final MutableLiveData<Resource<RecTaskBriefList>> list = new MutableLiveData<>();

    public RecommendViewModel(Application application, String key, String source, boolean noAds) {
        super(application);
        this.key = key;
        this.source = source;
        this.noAds = noAds;
    }

    /**
     * Loads the recommendations in the background (RecommendTaskFetcher: without finished pictures,
     * with the local progress and the transfer card); the list does not depend on the task yet.
     */
    public LiveData<Resource<RecTaskBriefList>> getRecommendList(String taskId) {
        list.setValue(new Resource<>(ResourceStatus2.LOADING, null, null));
        new ObservableCallable<RecTaskBriefList>(new RecommendTaskFetcher(this)).subscribeOn(Schedulers.io())
                .subscribe(new io.reactivex.SingleObserver<RecTaskBriefList>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onSuccess(RecTaskBriefList data) {
                        list.postValue(new Resource<>(ResourceStatus2.SUCCESS, data, null));
                    }

                    @Override
                    public void onError(Throwable e) {
                        list.postValue(new Resource<>(ResourceStatus2.ERROR, null, e.getMessage()));
                    }
                });
        return list;
    }
}
