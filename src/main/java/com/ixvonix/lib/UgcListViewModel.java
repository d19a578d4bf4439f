package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.List;

/**
 * The user-made (UGC) pictures: page 1 the user's own works, any other page everyone's (the
 * server's "ugc" list). Reloads when the task lists are marked out of date.
 */
public final class UgcListViewModel extends AndroidViewModel {
    public final int page;
    private final MediatorLiveData<Resource<List<PaintingTaskBrief>>> all = new MediatorLiveData<>();
    private final MediatorLiveData<Resource<List<PaintingTaskBrief>>> own = new MediatorLiveData<>();
    private LiveData<Resource<List<PaintingTaskBrief>>> source;
    public final Lazy<LiveData<Resource<List<PaintingTaskBrief>>>> tasks = LazyKt.lazy(() -> all);
    public final Lazy<LiveData<Resource<List<PaintingTaskBrief>>>> ownTasks = LazyKt.lazy(() -> own);
    private final Observer<Integer> versionObserver = v -> refresh();

    public UgcListViewModel(Application application, int page) {
        super(application);
        this.page = page;
        TaskRepository.INSTANCE.listVersion.observeForever(versionObserver);
    }

    /** Loads the list again from the server. */
    public void refresh() {
        if (source != null) all.removeSource(source);
        source = TaskRepository.getTaskList("ugc", true, false, true, "ugc");
        all.addSource(source, resource -> {
            all.setValue(resource);
            List<PaintingTaskBrief> mine = null;
            if (resource.data != null) {
                mine = new ArrayList<>();
                for (PaintingTaskBrief brief : resource.data) if (brief.getUgcOwn()) mine.add(brief);
            }
            own.setValue(new Resource<>(resource.status, mine, resource.message));
        });
    }

    /** Notes that the task was opened, so the lists show its new state. */
    public static void markOpened(UgcListViewModel viewModel, String taskId) {
        PaintingTaskStore.requestTask(taskId, "ugc", false, 0, true);
    }

    @Override
    protected void onCleared() {
        TaskRepository.INSTANCE.listVersion.removeObserver(versionObserver);
    }
}
