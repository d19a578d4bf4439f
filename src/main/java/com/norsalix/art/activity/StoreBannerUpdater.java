/*
 * Filters a loaded task list for the store banner. It takes the paged data inside a Resource,
 * keeps the tasks that qualify, and hands them to the given StoreBannerView only when at least
 * three qualify.
 */
package com.norsalix.art.activity;

import androidx.paging.PagedList;

import com.ixvonix.lib.CollectionsKt;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Resource;
import com.ixvonix.lib.AnalyticsUnit;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.StoreBannerView;

import java.util.ArrayList;

public final class StoreBannerUpdater extends Lambda implements Function1 {

    public final StoreBannerView storeBannerView;

    public StoreBannerUpdater(StoreBannerView storeBannerView) {
        super(1);
        this.storeBannerView = storeBannerView;
    }

    @Override
    public final Object invoke(Object obj) {
        // The Resource's data must be a PagedList or null; null leaves taskList null and the
        // banner untouched.
        PagedList briefList = (PagedList) ((Resource) obj).data;
        ArrayList arrayList = null;
        ArrayList taskList;
        if (briefList != null) {
            ArrayList taskBriefs = CollectionsKt.s0(briefList);
            taskList = new ArrayList<>();
            for (Object object : taskBriefs) {
                PaintingTaskBrief task = (PaintingTaskBrief) object;
                // A task qualifies only with type 0 and a non-null finished preview.
                if (task.getTaskType() == 0 && task.getPreviewFinish() != null) {
                    taskList.add(object);
                }
            }
        } else {
            taskList = null;
        }
        StoreBannerView bannerView = this.storeBannerView;
        if (taskList != null) {
            arrayList = new ArrayList<>();
            for (Object object : taskList) {
                PaintingTaskBrief item = (PaintingTaskBrief) object;
                if (item.getTaskType() == 0 && item.getPreviewFinish() != null) {
                    arrayList.add(object);
                }
            }
        }
        // At least three qualifying tasks replace the banner's list and refresh it; for example,
        // two qualifying tasks leave the current banners as they were.
        if (arrayList != null && arrayList.size() >= 3) {
            bannerView.bannerTasks.clear();
            bannerView.bannerTasks.addAll(arrayList);
            bannerView.refreshBanners();
        }
        return AnalyticsUnit.UNIT;
    }
}
