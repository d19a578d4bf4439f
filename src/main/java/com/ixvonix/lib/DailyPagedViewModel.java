/*
 * Builds and holds a paged LiveData list of daily items, publishes load state through
 * stateLiveData, and answers whether a task id appears among the loaded items. The constructor
 * runs a first refresh that creates the list. Later refreshes either rebuild the list or, when it
 * already exists, post a loading state and reset its current data source. The page configuration
 * and the data source factory are static, so every instance shares them.
 */
package com.ixvonix.lib;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.norsalix.art.model.DailyItem;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DailyPagedViewModel {
    /**
     * Null until the first refresh builds it, and replaced with a new LiveData whenever a reload
     * is forced.
     */
    @Nullable
    public LiveData<PagedList<DailyItem>> pagedListLiveData;
    public static final PagedList.Config pagedListConfig;
    @NotNull
    public static final PagedDataSourceFactory dataSourceFactory = new PagedDataSourceFactory();
    /**
     * Gets a LOADING Resource before each rebuild or notified reload; postValue allows this from
     * any thread.
     */
    @NotNull
    public MutableLiveData<Resource<PagedList<DailyItem>>> stateLiveData = new MutableLiveData<>();

    static {
        PagedList.Config.Builder builder = new PagedList.Config.Builder();
        builder.a = 50;
        builder.c = 50;
        builder.d = false;
        pagedListConfig = builder.a();
    }

    public DailyPagedViewModel() {
        // Mask 3 with forceReload false gives notifyLoading true and reload false, but
        // pagedListLiveData is still null here, so the build branch runs: it posts LOADING with no
        // data and creates the list.
        refresh$default(this, false, 3);
    }

    // Bit 1 of the mask posts a loading state for an existing list and invalidates it;
    // bit 2 resets forceReload to false.
    public static void refresh$default(DailyPagedViewModel viewModel, boolean forceReload, int mask) {
        boolean notifyLoading = (mask & 1) != 0;
        boolean reload = (mask & 2) != 0 ? false : forceReload;
        ResourceStatus resourceStatus = ResourceStatus.LOADING;
        LoadRequest loadRequest = new LoadRequest(viewModel);
        LiveData<PagedList<DailyItem>> current = viewModel.pagedListLiveData;
        // For example, mask 1 with forceReload true keeps reload true and rebuilds over an
        // existing list, while mask 0 with an existing list and no reload does nothing at all.
        if (current == null || reload) {
            viewModel.stateLiveData.postValue(new Resource<>(resourceStatus, null, null));
            LivePagedListBuilder<Integer, DailyItem> livePagedListBuilder = new LivePagedListBuilder<>(dataSourceFactory, pagedListConfig);
            livePagedListBuilder.a = 1;
            LiveData<PagedList<DailyItem>> a = livePagedListBuilder.a();
            viewModel.pagedListLiveData = a;
            if (a != null) {
                // The new list's changes reach a PagedListUpdater built from this view model and
                // the load request, wrapped so it fits the Observer interface.
                a.g(new PagedListObserver(new PagedListUpdater(viewModel, loadRequest)));
                return;
            }
            return;
        }
        if (notifyLoading) {
            // The loading state carries the current list, so observers can keep showing the old
            // items while they are reloaded.
            viewModel.stateLiveData.postValue(new Resource<>(resourceStatus, current.getValue(), null));
            LiveData<PagedList<DailyItem>> liveData = viewModel.pagedListLiveData;
            if (liveData != null) {
                PagedList<DailyItem> pagedList = liveData.getValue();
                if (pagedList != null) {
                    DataSource dataSource = pagedList.g();
                    if (dataSource != null) {
                        dataSource.c();
                    }
                }
            }
        }
    }

    public final boolean hasTaskWithId(@NotNull String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        boolean empty = true;
        // An empty id never matches, and neither does a missing LiveData or one whose value is not
        // set yet.
        if (id.length() != 0) {
            empty = false;
        }
        if (empty) {
            return false;
        }
        LiveData<PagedList<DailyItem>> liveData = this.pagedListLiveData;
        if (liveData == null) {
            return false;
        }
        PagedList<DailyItem> pagedList = liveData.getValue();
        if (pagedList == null) {
            return false;
        }
        // Linear scan through every loaded item's task list that returns at the first matching id.
        for (DailyItem dailyItem : pagedList) {
            for (PaintingTaskBrief paintingTaskBrief : dailyItem.getTaskList()) {
                if (Intrinsics.areEqual(paintingTaskBrief.getId(), id)) {
                    return true;
                }
            }
        }
        return false;
    }
}
