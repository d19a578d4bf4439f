/*
 * Keeps a paged list of painting task briefs and a LiveData state that moves between LOADING,
 * SUCCESS and ERROR. The first refresh builds the paged LiveData and observes it forever; each
 * PagedList it emits is filtered off the main thread by FilterTaskListFunction and posted back
 * into taskListState by FilterTaskListObserver. Later refreshes invalidate the current data
 * source, so the paged LiveData emits a new list and runs that path again.
 */
package com.ixvonix.lib;

import androidx.annotation.UiThread;
// The paged list is the LiveData LivePagedListBuilder builds.
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PaintingTaskListLoader {

    @NotNull
    public final MutableLiveData<Resource<PagedList<PaintingTaskBrief>>> taskListState;
    @NotNull
    public final PaintingTaskDataSourceFactory dataSourceFactory;
    @Nullable
    public LiveData<PagedList<PaintingTaskBrief>> pagedList;
    /**
     * Pages hold 100 briefs and the initial load asks for 100, with no placeholders, so a
     * PagedList holds only the items already loaded.
     */
    public static final PagedList.Config pageConfig;

    static {
        PagedList.Config.Builder builder = new PagedList.Config.Builder();
        builder.setPageSize(100);
        builder.setInitialLoadSizeHint(100);
        builder.setEnablePlaceholders(false);
        pageConfig = builder.build();
    }

    {
        // Instance initializers run before the constructor body, so both fields exist when the
        // constructor calls refreshTaskList.
        this.taskListState = new MutableLiveData<>();
        this.dataSourceFactory = new PaintingTaskDataSourceFactory("default", false, false, "library");
    }

    public PaintingTaskListLoader() {
        // The first refresh calls observeForever, which LiveData allows only on the main thread,
        // so the loader has to be built there.
        refreshTaskList(true);
    }

    public final boolean containsTask(@NotNull String id) {
        PagedList<PaintingTaskBrief> value;
        Intrinsics.checkNotNullParameter(id, "id");
        // An empty id, no paged LiveData yet, or no loaded list all return false; otherwise the
        // loaded briefs are scanned in order for an equal id.
        if (id.length() == 0) {
            return false;
        }
        LiveData liveData = this.pagedList;
        if (liveData != null && (value = (PagedList<PaintingTaskBrief>) liveData.getValue()) != null) {
            for (PaintingTaskBrief paintingTaskBrief : value) {
                if (Intrinsics.areEqual(paintingTaskBrief.getId(), id)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @UiThread
    public final void refreshTaskList(boolean forceUpdate) {
        ResourceStatus2 resourceStatus = ResourceStatus2.LOADING;
        DebugLog.logDebug("nc0", "refreshTaskList, forceUpdate: " + forceUpdate);
        Resource<PagedList<PaintingTaskBrief>> value = this.taskListState.getValue();
        // While the current state is LOADING the call returns at once, so no new refresh starts
        // over one that is still running.
        if (!(value != null && value.isLoading())) {
            FilterTaskListObserver filterTaskListObserver = new FilterTaskListObserver(this);
            LiveData liveData = this.pagedList;
            if (liveData == null) {
                this.taskListState.postValue(new Resource<>(resourceStatus, null, null));
                LivePagedListBuilder builder = new LivePagedListBuilder<>(this.dataSourceFactory, pageConfig);
                // Loading starts at key 1, the same value that forceUpdate restores below.
                builder.setInitialLoadKey(1);
                LiveData newPagedList = builder.build();
                this.pagedList = newPagedList;
                if (newPagedList != null) {
                    newPagedList.observeForever(new FunctionObserver(new FilterTaskListFunction(this, filterTaskListObserver)));
                    return;
                }
                return;
            }
            // On later refreshes the LOADING state carries the current list, which is null if none
            // has loaded yet.
            this.taskListState.postValue(new Resource<>(resourceStatus, (PagedList<PaintingTaskBrief>) liveData.getValue(), null));
            if (forceUpdate) {
                PaintingTaskDataSourceFactory factory = null;
                if (this.dataSourceFactory instanceof PaintingTaskDataSourceFactory) {
                    factory = this.dataSourceFactory;
                }
                if (factory != null) {
                    // forceUpdate puts the factory's tracker key back to 1, the initial load key
                    // used on the first build.
                    factory.tracker.key = 1;
                }
            }
            LiveData liveData2 = this.pagedList;
            if (liveData2 != null) {
                PagedList list = (PagedList) liveData2.getValue();
                if (list != null) {
                    DataSource source = list.getDataSource();
                    if (source != null) {
                        // Invalidating makes the paged LiveData build a fresh data source from the
                        // factory and emit a new PagedList, which reaches the forever observer
                        // registered on the first refresh.
                        source.invalidate();
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
    }
}
