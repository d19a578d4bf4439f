/*
 * Loads the list stored under LIST_KEY from PaintingTaskStore on a background thread and exposes
 * it as a Resource. The first getEventItems call creates the LiveData in the LOADING state and
 * starts a load. Later calls return that same LiveData, and each reload posts a fresh SUCCESS or
 * ERROR value to it.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The pictures of the constellations event (the server list under LIST_KEY), one per constellation. */
public class EventItemsViewModel extends AndroidViewModel {
    public static final String LIST_KEY = "G23Y4ePCef";
    /**
     * One static single-thread executor is shared by every instance, so loads run one at a time,
     * in the order they were queued.
     */
    private static final ExecutorService io = Executors.newSingleThreadExecutor();
    private MutableLiveData<Resource<List<PaintingTaskBrief>>> items;

    public EventItemsViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Resource<List<PaintingTaskBrief>>> getEventItems() {
        if (items == null) {
            items = new MutableLiveData<>(new Resource<>(ResourceStatus2.LOADING, null, null));
            reload();
        }
        return items;
    }

    public void reload() {
        // The field is read before the task is queued, so getEventItems must have run first; the
        // task posts to the LiveData that existed at call time.
        MutableLiveData<Resource<List<PaintingTaskBrief>>> live = items;
        io.execute(() -> {
            try {
                List<PaintingTaskBrief> list = PaintingTaskStore.loadTaskList(LIST_KEY);
                live.postValue(new Resource<>(ResourceStatus2.SUCCESS, list, null));
            } catch (Exception e) {
                // String.valueOf turns a null message into the text "null", so an ERROR always
                // carries a message string.
                live.postValue(new Resource<>(ResourceStatus2.ERROR, null, String.valueOf(e.getMessage())));
            }
        });
    }
}
