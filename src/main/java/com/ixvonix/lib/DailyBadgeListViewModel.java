package com.ixvonix.lib;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The daily badge page's list: the daily pictures as a paged list in a Resource (LOADING, then
 * SUCCESS or ERROR), loaded on first use; refresh loads it again. A badge counts as unlocked once
 * every loaded picture that leads to it is finished.
 */
public final class DailyBadgeListViewModel extends ViewModel {
    private LiveData<PagedList<PaintingTaskBrief>> paged;

    public final Lazy<MutableLiveData<Resource<PagedList<PaintingTaskBrief>>>> taskListLazy = LazyKt.lazy(() -> {
        MediatorLiveData<Resource<PagedList<PaintingTaskBrief>>> liveData = new MediatorLiveData<>();
        load(liveData);
        return liveData;
    });

    /** Loads the list again. */
    public void refresh() {
        load((MediatorLiveData<Resource<PagedList<PaintingTaskBrief>>>) taskListLazy.getValue());
    }

    private void load(MediatorLiveData<Resource<PagedList<PaintingTaskBrief>>> liveData) {
        if (paged != null) {
            liveData.removeSource(paged);
        }
        liveData.setValue(new Resource<>(ResourceStatus2.LOADING, null, null));
        PaintingTaskViewModel.DailySource.Factory factory = new PaintingTaskViewModel.DailySource.Factory();
        PagedList.Config config = new PagedList.Config.Builder().setPageSize(50).setEnablePlaceholders(false).build();
        paged = new LivePagedListBuilder<>(factory, config).build();
        liveData.addSource(paged, list -> {
            String error = factory.source == null ? null : factory.source.error;
            liveData.setValue(error == null ? new Resource<>(ResourceStatus2.SUCCESS, list, null)
                    : new Resource<>(ResourceStatus2.ERROR, list, error));
        });
    }

    /** Whether the badge's pictures (those with this reference badge key) are loaded and all finished. */
    public boolean isBadgeUnlocked(String badgeKey) {
        if (badgeKey == null || badgeKey.isEmpty()) return false;
        Resource<PagedList<PaintingTaskBrief>> resource = taskListLazy.getValue().getValue();
        PagedList<PaintingTaskBrief> list = resource != null ? resource.data : null;
        if (list == null) return false;
        int found = 0;
        for (PaintingTaskBrief brief : list.snapshot()) {
            if (brief == null || !badgeKey.equals(brief.getReferenceBadgeKey())) continue;
            found++;
            if (brief.getExecuteStatus() != ExecuteStatus.Done) return false;
        }
        return found > 0;
    }
}
