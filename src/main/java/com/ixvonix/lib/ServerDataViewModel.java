package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.ServerData;

import java.util.Calendar;

/** The server's time for a screen: loaded on first use. */
public final class ServerDataViewModel extends AndroidViewModel {
    public final Lazy<MutableLiveData<Resource<ServerData>>> serverDataLiveData = LazyKt.lazy(() -> {
        ServerDataRepository repository = new ServerDataRepository();
        repository.refresh();
        return repository.data;
    });

    /**
     * Whether the server's day falls in the Black Friday sale (Black Friday to Cyber Monday); no
     * value until the server has answered.
     */
    public final Lazy<MutableLiveData<Boolean>> blackFridayLiveData = LazyKt.lazy(() -> {
        MediatorLiveData<Boolean> onSale = new MediatorLiveData<>();
        onSale.addSource(serverDataLiveData.getValue(), resource -> {
            if (resource != null && resource.isSuccess() && resource.data != null) {
                onSale.setValue(isBlackFridaySale(resource.data.timestamp * 1000L));
            }
        });
        return onSale;
    });

    /** The sale runs from the day after the fourth Thursday of November to the Monday after. */
    public static boolean isBlackFridaySale(long timeMillis) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(timeMillis);
        if (day.get(Calendar.MONTH) != Calendar.NOVEMBER && day.get(Calendar.MONTH) != Calendar.DECEMBER) {
            return false;
        }
        Calendar friday = Calendar.getInstance();
        friday.clear();
        friday.set(day.get(Calendar.YEAR), Calendar.NOVEMBER, 1);
        int toThursday = (Calendar.THURSDAY - friday.get(Calendar.DAY_OF_WEEK) + 7) % 7;
        friday.add(Calendar.DAY_OF_MONTH, toThursday + 21 + 1);
        Calendar end = (Calendar) friday.clone();
        end.add(Calendar.DAY_OF_MONTH, 4);
        return !day.before(friday) && day.before(end);
    }

    public ServerDataViewModel(Application application) {
        super(application);
    }
}
