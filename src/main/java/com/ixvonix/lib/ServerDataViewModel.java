package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.ServerData;

/** The server's time for a screen: loaded on first use. */
public final class ServerDataViewModel extends AndroidViewModel {
    public final Lazy<MutableLiveData<Resource<ServerData>>> serverDataLiveData = LazyKt.lazy(() -> {
        ServerDataRepository repository = new ServerDataRepository();
        repository.refresh();
        return repository.data;
    });

    public ServerDataViewModel(Application application) {
        super(application);
    }
}
