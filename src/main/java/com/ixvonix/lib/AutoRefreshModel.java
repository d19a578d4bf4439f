package com.ixvonix.lib;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A screen's data as one observable load: refresh() posts LOADING (keeping the last data), runs
 * the loader off the main thread, then posts SUCCESS with the result or ERROR with the message.
 */
public class AutoRefreshModel<T> extends ViewModel {
    private static final ExecutorService io = Executors.newSingleThreadExecutor();

    private final Callable<T> loader;
    private final MutableLiveData<Resource<T>> data = new MutableLiveData<>();

    public AutoRefreshModel(Callable<T> loader) {
        this.loader = loader;
    }

    public LiveData<Resource<T>> getData() {
        return data;
    }

    /** Loads the data again; observers see LOADING first. */
    public void refresh() {
        Resource<T> last = data.getValue();
        data.postValue(new Resource<>(ResourceStatus2.LOADING, last != null ? last.data : null, null));
        io.execute(() -> {
            try {
                data.postValue(new Resource<>(ResourceStatus2.SUCCESS, loader.call(), null));
            } catch (Exception e) {
                data.postValue(new Resource<>(ResourceStatus2.ERROR, null, e.getMessage()));
            }
        });
    }
}
