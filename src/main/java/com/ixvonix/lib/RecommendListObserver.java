package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.HighlightImageDialog;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.RecTaskBriefList;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommendations under the long-pressed picture: a loaded list goes into the popup's grid,
 * without briefs of task type 3 (list entries that are not pictures).
 */
public final class RecommendListObserver implements Observer<Resource<RecTaskBriefList>> {
    public final int kind;
    public final PaintingListAdapter adapter;
    public final HighlightImageDialog dialog;

    public RecommendListObserver(int kind, PaintingListAdapter adapter, HighlightImageDialog dialog) {
        this.kind = kind;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onChanged(Resource<RecTaskBriefList> resource) {
        if (resource == null || resource.data == null || !dialog.isAdded()) return;
        List<PaintingTaskBrief> list = new ArrayList<>();
        for (PaintingTaskBrief brief : resource.data.getFullList()) {
            if (brief.getTaskType() != 3) list.add(brief);
        }
        adapter.submitTasks(list);
    }
}
