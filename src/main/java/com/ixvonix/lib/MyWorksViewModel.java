/*
 * Builds one my works page from the locally stored painting states. The constructor starts a
 * refresh, which posts LOADING with the previous data and then, on a background thread, collects
 * the stored states of one status and matches each state to its task brief. Page 1 reads Done
 * states and every other page reads Processing states. The result is posted as SUCCESS, or as
 * ERROR when a RuntimeException is thrown.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The user's own works of one page of "my works": page 0 the tasks in progress, page 1 the
 * finished ones, read from the local execute_state table in the background.
 */
public final class MyWorksViewModel extends AndroidViewModel {
    /**
     * Static, so the refreshes of all pages queue on one thread and run in order.
     */
    private static final ExecutorService io = Executors.newSingleThreadExecutor();
    public final int page;
    private final MutableLiveData<Resource<PaintingTaskBriefList>> works = new MutableLiveData<>();

    public MyWorksViewModel(Application application, int page) {
        super(application);
        this.page = page;
        refresh();
    }

    public LiveData<Resource<PaintingTaskBriefList>> getWorks() {
        return works;
    }

    /** Reloads the list; the LiveData gets a loading state, then the list or the error. */
    public void refresh() {
        // postValue works from any thread, and the old data stays visible while the page is
        // loading.
        works.postValue(new Resource<>(ResourceStatus2.LOADING, works.getValue() != null ? works.getValue().data : null, null));
        ExecutorService executor = io;
        executor.execute(() -> {
            try {
                ExecuteStatus status = page == 1 ? ExecuteStatus.Done : ExecuteStatus.Processing;
                PaintingTaskBriefList list = new PaintingTaskBriefList();
                ArrayList<PaintingTaskBrief> briefs = new ArrayList<>();
                for (ExecuteState state : ExecuteStateRepository.getByStatus(status)) {
                    PaintingTaskBrief brief = PaintingTaskStore.findTaskBrief(state.taskId);
                    // A state whose task has no stored brief is left out, so total can be lower
                    // than the number of states.
                    if (brief == null) continue;
                    brief.setExecuteStatus(status);
                    brief.setLastUpdateTime(state.updateTime);
                    briefs.add(brief);
                }
                list.setFullList(briefs);
                // total counts only the kept briefs; for example, 5 states with 4 known briefs
                // give 4.
                list.total = briefs.size();
                works.postValue(new Resource<>(ResourceStatus2.SUCCESS, list, null));
            } catch (RuntimeException e) {
                works.postValue(new Resource<>(ResourceStatus2.ERROR, null, e.getMessage()));
            }
        });
    }
}
