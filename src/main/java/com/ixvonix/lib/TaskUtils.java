package com.ixvonix.lib;

import com.norsalix.art.database.AppDatabase;
import com.norsalix.art.database.entity.ResourceState;
import com.norsalix.art.model.PaintingTaskBrief;

/** Local bookkeeping of user-made (UGC) tasks. */
public final class TaskUtils {
    private TaskUtils() {
    }

    /**
     * Records locally that the user reported this UGC task: the brief is flagged and its resource
     * row is written with ugc_reported set, so lists can leave it out. Runs off the main thread.
     */
    public static void calculateId(PaintingTaskBrief brief) {
        brief.setUgcReported(true);
        ResourceState state = new ResourceState(brief.getId(), brief.getTitle(), brief.getPreview(), brief.getPreviewClean(),
                brief.getPreviewSquare(), brief.getPreviewFinish(), brief.getFinish(), brief.getUrl(),
                brief.getExecuteStatus().name(), "", (long) brief.isCollect(), brief.getCollectTime(), brief.getSubScript(),
                brief.getSubNew(), brief.getTaskType(), brief.getPreviewAnimation(), brief.getShowGray(), brief.getDiamondPrice(),
                brief.getMusic(), brief.getCreatedAt(), brief.getLikes(), brief.getOwner(), true, brief.getUgcLiked(),
                brief.getUgcOwn(), brief.getBlind(), brief.getAnimUrl(), brief.getDesignerName(), brief.getBlock(), brief.getDate());
        AppDatabase.getInstance().getResourceDao().insert(state);
    }
}
