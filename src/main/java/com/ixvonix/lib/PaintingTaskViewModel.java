/*
 * Exposes the daily painting list as one LiveData of Resource values that screens observe through
 * getTasks. Each refresh drops the previous paged source, posts LOADING and builds a new
 * LivePagedListBuilder over a factory whose DailySource fetches the whole list in one request and
 * copies it into PaintingTaskStore. When a paged list arrives, the mediator reads the error left
 * on the factory's latest source to pick SUCCESS or ERROR. getFinishedDates reads only
 * PaintingTaskStore, so it reflects whatever the last successful load stored.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PagedList;

import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.request.RequestManager;

import java.util.Collections;
import java.util.List;

/**
 * The daily pictures (the server's daily list, newest first) as a paged list wrapped in a
 * Resource: LOADING, then SUCCESS with the list, or ERROR when the server could not be read.
 */
public class PaintingTaskViewModel extends AndroidViewModel {
    public static final Companion Companion = new Companion();
    private static final String TASK_KEY = "daily";

    public static final class Companion {
        /** The list key the daily pictures are recorded under (task_info). */
        public String getTaskKey() {
            return TASK_KEY;
        }
    }

    /**
     * A mediator lets each refresh swap the paged source underneath while observers keep holding
     * this same LiveData object.
     */
    private final MediatorLiveData<Resource<PagedList<PaintingTaskBrief>>> tasks = new MediatorLiveData<>();
    private LiveData<PagedList<PaintingTaskBrief>> paged;

    public PaintingTaskViewModel(@NonNull Application application) {
        super(application);
        // Constructing the view model starts the first load, so tasks already holds LOADING before
        // any observer attaches.
        refresh();
    }

    /** The dates ("yyyy-MM-dd") of the daily pictures known to be finished. */
    public static java.util.List<String> getFinishedDates(android.content.Context context) {
        java.util.List<String> dates = new java.util.ArrayList<>();
        // Dates keep the store's order and each appears once; briefs with a null or empty date are
        // skipped.
        for (PaintingTaskBrief brief : PaintingTaskStore.getTaskBriefs()) {
            String date = brief.getDate();
            if (brief.getExecuteStatus() == com.norsalix.art.model.ExecuteStatus.Done && date != null && !date.isEmpty()
                    && !dates.contains(date)) {
                dates.add(date);
            }
        }
        return dates;
    }

    public LiveData<Resource<PagedList<PaintingTaskBrief>>> getTasks() {
        return tasks;
    }

    /** Loads the daily list again from the server. */
    public void refresh() {
        // If the old source stayed attached, a late list from the previous load could still
        // overwrite the new state.
        if (paged != null) {
            tasks.removeSource(paged);
        }
        tasks.setValue(new Resource<>(ResourceStatus2.LOADING, null, null));
        DailySource.Factory factory = new DailySource.Factory();
        PagedList.Config config = new PagedList.Config.Builder().setPageSize(50).setEnablePlaceholders(false).build();
        paged = new LivePagedListBuilder<>(factory, config).build();
        tasks.addSource(paged, list -> {
            // The factory keeps only the last source it created, so the error read here belongs to
            // the load behind this list; a null error means the request succeeded.
            String error = factory.source == null ? null : factory.source.error;
            tasks.setValue(error == null ? new Resource<>(ResourceStatus2.SUCCESS, list, null)
                    : new Resource<>(ResourceStatus2.ERROR, list, error));
        });
    }

    /** The daily list is one page; its briefs go to PaintingTaskStore. */
    static final class DailySource extends PageKeyedDataSource<Integer, PaintingTaskBrief> {
        /**
         * Set only on failure and never cleared, because each refresh or invalidation gets a fresh
         * DailySource.
         */
        volatile String error;

        @Override
        public void loadInitial(@NonNull LoadInitialParams<Integer> params,
                                @NonNull LoadInitialCallback<Integer, PaintingTaskBrief> callback) {
            List<PaintingTaskBrief> list;
            try {
                list = TaskRepository.body(RequestManager.getApi().getDailyPaintingTaskList(TASK_KEY)).getFullList();
                PaintingTaskStore.putTaskBriefs(list);
            } catch (Exception e) {
                error = String.valueOf(e.getMessage());
                list = null;
            }
            // Null keys on both sides tell paging there are no neighbouring pages; a failed
            // request still delivers an empty list, so the mediator can report ERROR.
            callback.onResult(list == null ? Collections.emptyList() : list, null, null);
        }

        @Override
        public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, PaintingTaskBrief> callback) {
            // The whole list arrives in loadInitial, so both directions answer with an empty page
            // and a null key, which ends paging.
            callback.onResult(Collections.emptyList(), null);
        }

        @Override
        public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, PaintingTaskBrief> callback) {
            callback.onResult(Collections.emptyList(), null);
        }

        static final class Factory extends DataSource.Factory<Integer, PaintingTaskBrief> {
            /**
             * Volatile because create runs on the paging thread while the mediator callback reads
             * this field on the main thread.
             */
            volatile DailySource source;

            @NonNull
            @Override
            public DataSource<Integer, PaintingTaskBrief> create() {
                source = new DailySource();
                return source;
            }
        }
    }
}
