/*
 * Runs on each new PagedList: it wraps the list in a BriefStatusUpdater, runs that on the io
 * scheduler, switches to the Android main thread and hands the result to the stored
 * FilterTaskListObserver.
 */
package com.ixvonix.lib;

import androidx.paging.PagedList;

public final class FilterTaskListFunction extends Lambda implements Function1 {

    public final FilterTaskListObserver observer;
    public final PaintingTaskListLoader loader;


    @Override
    public final Object invoke(Object object) {
        PagedList pagedList = (PagedList) object;
        FilterTaskListObserver observer = this.observer;
        BriefStatusUpdater briefStatusUpdater = new BriefStatusUpdater(pagedList);
        io.reactivex.Single single = new ObservableCallable(briefStatusUpdater).subscribeOn(SchedulerProvider.io);
        io.reactivex.Scheduler scheduler = AndroidSchedulers.mainThread();
        new ObserveOnSingle(single, scheduler).subscribe(observer);
        // The result reaches the observer asynchronously, so the caller gets only the Unit value.
        return AnalyticsUnit.UNIT;
    }

    public FilterTaskListFunction(PaintingTaskListLoader loader, FilterTaskListObserver observer) {
        super(1);
        this.loader = loader;
        this.observer = observer;
    }
}
