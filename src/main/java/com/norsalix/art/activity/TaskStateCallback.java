/*
 * Observer callback for the journey screen's task list, reading each Resource update by its status
 * ordinal. On ordinal 0 with a page list, it chooses the task to paint next and stores its id in
 * the activity. It then shows a preview from the task store or from local files and hides the
 * loading view. If no task qualifies, or on ordinal 1, the activity finishes. Without the
 * EXTRA_LAST_TASK_ID extra the first unfinished task wins; with it, the search starts after that
 * task and falls back to the first unfinished one. Each call returns AnalyticsUnit.UNIT.
 */
package com.norsalix.art.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.paging.PagedList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.CollectionsKt;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.NetworkUtils;
import com.ixvonix.lib.PaintingTaskStore;
import com.ixvonix.lib.FileUtils;
import com.ixvonix.lib.Resource;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.Iterator;

public final class TaskStateCallback extends Lambda implements Function1 {
    /**
     * The screen whose intent is read and whose fields and views are written on each update.
     */
    public final JourneyColorNextActivity activity;

    @Override
    public final Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        // Ordinals other than 0 and 1 change nothing. A null page list on ordinal 0 also changes
        // nothing, so the loading view stays shown.
        switch (resource.status.ordinal()) {
            case 0:
                PagedList pagedList = (PagedList) resource.data;
                if (pagedList != null) {
                    String selectedTaskId = this.activity.getIntent().getStringExtra("EXTRA_LAST_TASK_ID");
                    JourneyColorNextActivity activity = this.activity;
                    String taskId;
                    if (selectedTaskId == null) {
                        // first task that is not done yet
                        Iterator iterator = pagedList.iterator();
                        Object candidate;
                        do {
                            if (!iterator.hasNext()) {
                                candidate = null;
                                break;
                            }
                            candidate = iterator.next();
                        } while (!(((PaintingTaskBrief) candidate).getExecuteStatus() != ExecuteStatus.Done));
                        PaintingTaskBrief taskBrief = (PaintingTaskBrief) candidate;
                        taskId = taskBrief != null ? taskBrief.getId() : null;
                    } else {
                        // Position of the last task in the list, or -1 when its id is absent; with
                        // -1 every index passes the later index > selectedIndex test.
                        int selectedIndex = 0;
                        Iterator indexIterator = pagedList.iterator();
                        while (true) {
                            if (!indexIterator.hasNext()) {
                                selectedIndex = -1;
                                break;
                            }
                            if (Intrinsics.areEqual((Object) ((PaintingTaskBrief) indexIterator.next()).getId(), (Object) selectedTaskId)) {
                                break;
                            }
                            selectedIndex++;
                        }
                        // first unfinished task after the last one, else the first unfinished one
                        Iterator taskIterator = pagedList.iterator();
                        int index = 0;
                        String nextTaskId = null;
                        while (taskIterator.hasNext()) {
                            Object element = taskIterator.next();
                            int nextIndex = index + 1;
                            // A negative index means the counter overflowed, which throws.
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            PaintingTaskBrief taskBrief = (PaintingTaskBrief) element;
                            // The nextTaskId == null check keeps only the first match. Briefs
                            // A(Done), B, C(Done), D with last task C (index 2) give D; with last
                            // task D (index 3) nothing follows, so the fallback below gives B.
                            if (nextTaskId == null && index > selectedIndex && taskBrief.getExecuteStatus() != ExecuteStatus.Done) {
                                nextTaskId = taskBrief.getId();
                            }
                            index = nextIndex;
                        }

                        if (nextTaskId == null) {
                            Iterator fallbackIterator = pagedList.iterator();
                            Object fallback;
                            do {
                                if (!fallbackIterator.hasNext()) {
                                    fallback = null;
                                    break;
                                }
                                fallback = fallbackIterator.next();
                            } while (!(((PaintingTaskBrief) fallback).getExecuteStatus() != ExecuteStatus.Done));
                            PaintingTaskBrief taskBrief = (PaintingTaskBrief) fallback;
                            nextTaskId = taskBrief != null ? taskBrief.getId() : null;
                        }
                        taskId = nextTaskId;
                    }
                    activity.selectedTaskId = taskId;
                    // The id is read back from the field just set.
                    activity = this.activity;
                    taskId = activity.selectedTaskId;
                    // Null means every task is Done or the list is empty, so there is nothing to
                    // color next.
                    if (taskId == null) {
                        activity.finish();
                        break;
                    } else {
                        PaintingTaskBrief taskBrief = PaintingTaskStore.findTaskBrief(taskId);
                        // The brief is kept for startPaintingTask only while the activity is
                        // neither finishing nor destroyed. Otherwise startPaintingTask builds a
                        // brief holding only the id.
                        if (taskBrief != null) {
                            // currentBrief is set only when the store has the brief and the
                            // network check passes; otherwise startPaintingTask builds an id-only
                            // brief.
                            if (NetworkUtils.isUsable(activity)) {
                                Glide.with(activity).load(taskBrief.getPreview(false, true)).into(activity.ivPreview);
                                activity.currentBrief = taskBrief;
                            }
                        } else {
                            PaintingTask.Companion companion = PaintingTask.Companion;
                            String previewFilePath = companion.getPreviewPath(activity, taskId);
                            String contourImagePath = companion.getContourImagePath(activity, taskId);
                            // Prefers the saved preview file and falls back to the contour image;
                            // if neither file exists, no image is loaded.
                            if (TextUtils.isEmpty(previewFilePath) || !FileUtils.exists(previewFilePath)) {
                                previewFilePath = !TextUtils.isEmpty(contourImagePath) && FileUtils.exists(contourImagePath) ? contourImagePath : null;
                            }
                            // Even this local file is loaded only when NetworkUtils.isUsable
                            // passes.
                            if (previewFilePath != null && (!TextUtils.isEmpty(previewFilePath) ? FileUtils.exists(previewFilePath) : false) && NetworkUtils.isUsable(activity)) {
                                // Memory and disk caching are off, so each load reads the file
                                // from disk rather than a cached copy.
                                Glide.with(activity).load(previewFilePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(activity.ivPreview);
                            }
                        }
                        // Hidden once a task is chosen, whether or not a preview was loaded.
                        View loadingView = this.activity.loadingView;
                        loadingView.setVisibility(View.GONE);
                        break;
                    }
                }
                break;

            case 1:
                // Ordinal 1 ends the screen without choosing a task.
                this.activity.finish();
                break;
        }
        return AnalyticsUnit.UNIT;
    }

    public TaskStateCallback(JourneyColorNextActivity activity) {
        super(1);
        this.activity = activity;
    }
}
